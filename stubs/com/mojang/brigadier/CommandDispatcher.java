// Stand-in for Brigadier's CommandDispatcher: a tree of literal and argument nodes that runs typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null);

    public void register(LiteralArgumentBuilder<S> command) {
        root.children.add(command.node);
    }

    /**
     * Walks the tree word by word, a matching literal before an argument, and runs the last
     * node's command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (reader.canRead()) {
            if (node != root) {
                if (reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected a space after an argument, found trailing data");
                }
                reader.skip();
            }
            int start = reader.getCursor();
            String word = reader.readWhile(c -> c != ' ');
            CommandNode<S> next = child(node, word);
            if (next.type != null) {
                reader.setCursor(start);
                arguments.put(next.name, next.type.parse(reader));
            }
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /**
     * The literal child named by the word, else the argument child.
     */
    private CommandNode<S> child(CommandNode<S> node, String word) throws CommandSyntaxException {
        // Brigadier tries every argument child when no literal matches; this takes only the first.
        return node.children.stream().filter(child -> child.type == null && child.name.equals(word)).findFirst()
                .or(() -> node.children.stream().filter(child -> child.type != null).findFirst())
                .orElseThrow(() -> new CommandSyntaxException("Unknown or incomplete command at '" + word + "'"));
    }
}

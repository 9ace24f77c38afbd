// Stand-in for Brigadier's ArgumentBuilder: builds one node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    /**
     * Brigadier makes the node only in build(), while this stub makes it in the constructor.
     */
    public final CommandNode<S> node;

    protected ArgumentBuilder(String name, ArgumentType<?> type) {
        node = new CommandNode<>(name, type);
    }

    public T then(ArgumentBuilder<S, ?> argument) {
        node.children.add(argument.node);
        return self();
    }

    public T executes(Command<S> command) {
        node.command = command;
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}

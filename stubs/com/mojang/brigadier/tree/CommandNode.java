// Stand-in for Brigadier's CommandNode: a literal (no type) or an argument, its command and children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.List;

public class CommandNode<S> {
    public final String name;
    public final ArgumentType<?> type;
    public final List<CommandNode<S>> children = new ArrayList<>();
    public Command<S> command;

    public CommandNode(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }
}

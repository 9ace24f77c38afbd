// Stand-in for the game's CommandSourceStack: the client's chat, printed a line each.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    /**
     * sendSuccess: a chat line.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored here; the game may also pass the line on to operators.
        System.out.println("[chat] " + message.get().getString());
    }

    /**
     * sendFailure: a chat line marked as an error.
     */
    public void m_81352_(Component message) {
        System.out.println("[chat error] " + message.getString());
    }
}

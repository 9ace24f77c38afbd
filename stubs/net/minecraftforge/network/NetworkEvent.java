// Stand-in for Forge's NetworkEvent: the context a packet handler gets.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /**
         * The stand-in receives packets on the client's own thread, so the task runs now.
         */
        public void enqueueWork(Runnable task) {
            task.run();
        }

        /**
         * Nothing in the stand-in looks for unhandled packets.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}

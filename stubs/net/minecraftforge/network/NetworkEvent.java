// Stand-in for Forge's NetworkEvent.Context: the handler's view of a delivered message.
package net.minecraftforge.network;

public class NetworkEvent {
	public static class Context {
		private boolean packetHandled;

		public void enqueueWork(Runnable work) {
			// Runs at once on the caller's thread; Forge hands it to the main thread.
			work.run();
		}

		public void setPacketHandled(boolean packetHandled) {
			this.packetHandled = packetHandled;
		}
	}
}

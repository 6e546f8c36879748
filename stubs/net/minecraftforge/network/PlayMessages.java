// Stand-in for Forge's PlayMessages: only the type of the entity spawn message a client factory takes.
package net.minecraftforge.network;

public class PlayMessages {
	public static class SpawnEntity {
	}
}

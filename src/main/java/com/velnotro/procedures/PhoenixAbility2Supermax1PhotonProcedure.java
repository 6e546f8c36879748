/*
 * Spawns a Photon particle effect through a server command, either at an entity's position or at
 * given coordinates. Every execute overload passes its arguments to executeInternal. Overloads
 * without coordinates use the entity's current position, and overloads without an id use
 * DEFAULT_PHOTON_ID. executeInternal splits the point into a block position plus fractional X and
 * Z offsets. It then runs the command as the entity, at permission level 4 with output suppressed.
 */
package com.velnotro.procedures;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class PhoenixAbility2Supermax1PhotonProcedure {
	private static final String DEFAULT_PHOTON_ID = "photon:roslon_phoenix_ability2supermax_1";

	public static void execute(Entity entity) {
		// A null entity gets 0.0 coordinates here, but executeInternal returns at once on null, so
		// no command runs.
		executeInternal(entity, entity != null ? entity.getX() : 0.0, entity != null ? entity.getY() : 0.0, entity != null ? entity.getZ() : 0.0, DEFAULT_PHOTON_ID);
	}

	public static void execute(Entity entity, String photonId) {
		executeInternal(entity, entity != null ? entity.getX() : 0.0, entity != null ? entity.getY() : 0.0, entity != null ? entity.getZ() : 0.0, photonId);
	}

	public static void execute(Entity entity, double x, double y, double z) {
		executeInternal(entity, x, y, z, DEFAULT_PHOTON_ID);
	}

	public static void execute(Entity entity, double x, double y, double z, String photonId) {
		executeInternal(entity, x, y, z, photonId);
	}

	private static void executeInternal(Entity entity, double x, double y, double z, String photonId) {
		if (entity == null)
			return;
		if (!(entity.level() instanceof ServerLevel))
			return;
		if (entity.getServer() == null)
			return;

		// A null id, an empty id or an id of only whitespace falls back to the default, so the
		// command always names an effect.
		String finalPhotonId = (photonId == null || photonId.isBlank()) ? DEFAULT_PHOTON_ID : photonId;
		CommandSourceStack source = entity.createCommandSourceStack().withPermission(4).withSuppressedOutput();
		// BlockPos.containing floors each coordinate, so the offsets below fall in [0, 1). For
		// example, x = -3.25 gives block -4 and offset 0.75. The Y offset is written as a literal
		// 0.
		BlockPos pos = BlockPos.containing(x, y, z);
		double offsetX = x - pos.getX();
		double offsetZ = z - pos.getZ();
		String command = "photon fx " + finalPhotonId + " block " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + " " + formatOffset(offsetX) + " 0 " + formatOffset(offsetZ);
		entity.getServer().getCommands().performPrefixedCommand(source, command);
	}

	private static String formatOffset(double value) {
		// Offsets within 1e-6 of zero print as "0" instead of "0.000". Locale.ROOT keeps a dot as
		// the decimal separator whatever the server locale is, so 0.5 becomes "0.500".
		if (Math.abs(value) < 0.000001)
			return "0";
		return String.format(Locale.ROOT, "%.3f", value);
	}
}

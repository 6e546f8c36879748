/*
 * On the server, runs a photon fx command that plays one of two effect ids at the entity's block
 * position, turned to match its horizontal facing. Mode 1 or 2 picks the id, any other mode does
 * nothing, and amped appends the _b variant.
 */
package com.velnotro.procedures;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class PhoenixAbility2DynamicPhotonProcedure {

	public static void execute(Entity entity, double mode, boolean amped) {
		if (entity == null)
			return;
		if (!(entity.m_9236_() instanceof ServerLevel))
			return;

		String photonId;
		int selectedMode = (int) mode;
		if (selectedMode == 1) {
			photonId = "photon:roslon_phoenix_ability2_7";
		} else if (selectedMode == 2) {
			photonId = "photon:roslon_phoenix_ability2_8";
		} else {
			return;
		}
		if (amped) {
			photonId += "_b";
		}

		// Falls back first to a direction built from the entity's rotation, then to +X, so the
		// normalize and atan2 below never see a zero vector.
		Vec3 look = entity.m_20154_();
		if (look.m_82556_() < 1.0E-9) {
			look = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_());
		}
		if (look.m_82556_() < 1.0E-9) {
			look = new Vec3(1.0, 0.0, 0.0);
		}
		look = look.m_82541_();

		// Yaw comes from atan2(-z, x): a look of (1,0,0) gives 0, and (0,0,1) gives -90.
		double photonYRot = Math.toDegrees(Math.atan2(-look.f_82481_, look.f_82479_));

		// Uses permission level 4 with suppressed output, so the command is allowed and prints no
		// feedback.
		CommandSourceStack source = entity.m_20203_()
				.m_81325_(4)
				.m_81324_();

		BlockPos pos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
		String command = "photon fx " + photonId + " block " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_()
				+ " 0 -0.5 0 0 " + formatPhoton(photonYRot) + " 0 1 1 1 0 false false true";

		entity.m_20194_().m_129892_().m_230957_(source, command);
	}

	/**
	 * Whole values print without decimals; others print with three. Examples: -90.0000001 becomes
	 * "-90", and 45.5 becomes "45.500". Locale.ROOT keeps a dot as the decimal separator.
	 */
	private static String formatPhoton(double value) {
		if (Math.abs(value - Math.round(value)) < 1.0E-6) {
			return Integer.toString((int) Math.round(value));
		}
		return String.format(Locale.ROOT, "%.3f", value);
	}
}

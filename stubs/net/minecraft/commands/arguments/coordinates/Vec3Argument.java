// Stand-in for Minecraft's Vec3Argument (and, floored, BlockPosArgument): three coordinates, absolute or "~" relative to the source.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;

public class Vec3Argument implements ArgumentType<Vec3Argument.Coordinates> {
	public record Coordinates(double[] values, boolean[] relative) {
		public Vec3 getPosition(CommandSourceStack source) {
			Vec3 origin = source.m_81371_();
			double[] base = { origin.x, origin.y, origin.z };
			for (int i = 0; i < 3; i++)
				base[i] = relative[i] ? base[i] + values[i] : values[i];
			return new Vec3(base[0], base[1], base[2]);
		}
	}

	public static Vec3Argument vec3() {
		return new Vec3Argument();
	}

	@Override
	public Coordinates parse(StringReader reader) throws CommandSyntaxException {
		double[] values = new double[3];
		boolean[] relative = new boolean[3];
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				if (!reader.canRead() || reader.peek() != ' ')
					throw new CommandSyntaxException("Incomplete (expected 3 coordinates)");
				reader.skip();
			}
			if (reader.canRead() && reader.peek() == '~') {
				reader.skip();
				relative[i] = true;
				values[i] = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0;
			} else {
				// An absolute value is used exactly as written, unlike Minecraft, which centres a
				// whole-number x or z by adding 0.5; local ^ coordinates are not accepted here.
				values[i] = reader.readDouble();
			}
		}
		return new Coordinates(values, relative);
	}

	public static Vec3 getVec3(CommandContext<CommandSourceStack> context, String name) {
		return context.getArgument(name, Coordinates.class).getPosition(context.getSource());
	}

	public static BlockPos getBlockPos(CommandContext<CommandSourceStack> context, String name) {
		return BlockPos.m_274446_(getVec3(context, name));
	}
}

// Stand-in for Minecraft's Level: blocks as a map from position to state (air elsewhere), its entities,
// game time and game rules.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
	private final boolean isClientSide;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	private long gameTime;
	private final DamageSources damageSources = new DamageSources();
	public final RandomSource f_46441_ = RandomSource.create();

	/** A sound played in this level (recorded, not heard). */
	public record PlayedSound(ResourceLocation sound, Vec3 pos, float volume, float pitch) {
	}

	public final List<PlayedSound> sounds = new ArrayList<>();

	protected Level(boolean isClientSide) {
		this.isClientSide = isClientSide;
	}

	public abstract GameRules m_46469_();

	public DamageSources damageSources() {
		return damageSources;
	}

	public GameRules getGameRules() {
		return m_46469_();
	}

	public MinecraftServer getServer() {
		return m_7654_();
	}

	@Override
	public boolean m_5776_() {
		return isClientSide;
	}

	public boolean isClientSide() {
		return m_5776_();
	}

	public long m_46467_() {
		return gameTime;
	}

	/** One game tick: time advances, each entity ticks, removed ones are dropped. */
	public void tick() {
		gameTime++;
		for (Entity entity : List.copyOf(entities))
			if (!entity.isRemoved())
				entity.tick();
		entities.removeIf(Entity::isRemoved);
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
	}

	public BlockState getBlockState(BlockPos pos) {
		return m_8055_(pos);
	}

	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(pos);
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blockEntities.remove(pos);
		if (state.m_60795_())
			blocks.remove(pos);
		else
			blocks.put(pos, state);
		if (state.m_60734_() instanceof EntityBlock entityBlock) {
			BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
			if (blockEntity != null) {
				blockEntity.setLevel(this);
				blockEntities.put(pos, blockEntity);
			}
		}
		return true;
	}

	@Override
	public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		// The except player is ignored; every sound is only recorded.
		sounds.add(new PlayedSound(sound.getLocation(), Vec3.m_82512_(pos), volume, pitch));
	}

	/** Traces the segment against the full cubes of the blocks that have a collision shape; the nearest face hit wins. */
	@Override
	public BlockHitResult m_45547_(ClipContext context) {
		Vec3 from = context.getFrom(), to = context.getTo();
		double[] start = { from.x, from.y, from.z }, delta = { to.x - from.x, to.y - from.y, to.z - from.z };
		BlockHitResult best = null;
		double bestT = Double.MAX_VALUE;
		for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
			BlockPos pos = block.getKey();
			if (block.getValue().m_60812_(this, pos).m_83281_())
				continue;
			double[] min = { pos.getX(), pos.getY(), pos.getZ() };
			double tEnter = 0, tExit = 1;
			int axis = -1;
			for (int i = 0; i < 3 && tEnter <= tExit; i++) {
				if (Math.abs(delta[i]) < 1.0E-12) {
					if (start[i] < min[i] || start[i] > min[i] + 1)
						tEnter = 2;
					continue;
				}
				double t1 = (min[i] - start[i]) / delta[i], t2 = (min[i] + 1 - start[i]) / delta[i];
				if (Math.min(t1, t2) > tEnter) {
					tEnter = Math.min(t1, t2);
					axis = i;
				}
				tExit = Math.min(tExit, Math.max(t1, t2));
			}
			if (tEnter > tExit || tEnter >= bestT)
				continue;
			Direction face = axis < 0 ? Direction.m_122366_(-delta[0], -delta[1], -delta[2])
					: new Direction[][] { { Direction.EAST, Direction.WEST }, { Direction.UP, Direction.DOWN }, { Direction.SOUTH, Direction.NORTH } }[axis][delta[axis] > 0 ? 1 : 0];
			bestT = tEnter;
			best = new BlockHitResult(new Vec3(start[0] + delta[0] * tEnter, start[1] + delta[1] * tEnter, start[2] + delta[2] * tEnter), face, pos, false);
		}
		return best != null ? best : BlockHitResult.m_82426_(to, Direction.m_122366_(-delta[0], -delta[1], -delta[2]), BlockPos.m_274446_(to));
	}

	@Override
	public boolean m_7471_(BlockPos pos, boolean isMoving) {
		return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
	}

	@Override
	public boolean m_7967_(Entity entity) {
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	public Entity m_6815_(int id) {
		for (Entity entity : entities)
			if (entity.getId() == id)
				return entity;
		return null;
	}

	public List<Entity> getAllEntities() {
		return List.copyOf(entities);
	}

	public List<Player> players() {
		List<Player> players = new ArrayList<>();
		for (Entity entity : entities)
			if (entity instanceof Player player)
				players.add(player);
		return players;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return m_6443_(type, box, filter);
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities)
			if (type.isInstance(entity) && !entity.isRemoved() && entity.m_20191_().intersects(box) && filter.test(type.cast(entity)))
				found.add(type.cast(entity));
		return found;
	}
}

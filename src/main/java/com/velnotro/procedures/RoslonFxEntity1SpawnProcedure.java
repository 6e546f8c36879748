/*
 * Spawns one phoenix effect entity on the server next to a caster. A mode number chooses where it
 * appears. The entity's position and rotation are set from the caster. Mode, damage, amp flag,
 * owner UUID, spawn point, direction and saved angles are stored in its persistent data before it
 * is added to the level. On the client side, or when the entity type is unregistered or cannot be
 * created, nothing is spawned.
 */
package com.velnotro.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RoslonFxEntity1SpawnProcedure {

    private static final String ENTITY_ID = "velnotro:roslon_fx_entity_1";

    private static final double MODE1_FORWARD_DISTANCE = 2.0;
    private static final double MODE1_VERTICAL_OFFSET   = 0.0;

    private static final double MODE2_FORWARD_DISTANCE = 2.0;
    private static final double MODE2_VERTICAL_OFFSET  = 0.0;

    private static final double MODE3_OFFSET_Y = 0.0;

    private static final double MODE4_OFFSET_Y = 1.0;

    private static final double MODE5_OFFSET_Y = 1.0;

    private static final double MODE6_FORWARD_DISTANCE = 2.5;
    private static final double MODE6_VERTICAL_OFFSET   = 0.0;

    private static final double MODE7_OFFSET_Y = 1.0;

    public static void execute(Entity entity, double mode, double baseDamage, boolean amped) {
        if (entity == null) return;

        if (entity.m_9236_() instanceof ServerLevel level) {

            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(ENTITY_ID));
            if (type == null) return;

            Entity fx = type.m_20615_(level);
            if (fx == null) return;

            // The mode is rounded, not truncated: 2.6 becomes 3 and 2.4 becomes 2.
            int modeInt = (int) Math.round(mode);

            // A near-zero look vector is rebuilt from pitch and yaw; if that is still near zero,
            // +Z is used. This way a nonzero vector always reaches m_82541_, whose result is both
            // scaled below and stored as the direction.
            Vec3 look = entity.m_20154_();
            if (look.m_82556_() < 1.0E-9) {
                look = Vec3.m_82498_(entity.m_146909_(), entity.m_146908_());
            }
            if (look.m_82556_() < 1.0E-9) {
                look = new Vec3(0.0, 0.0, 1.0);
            }
            look = look.m_82541_();

            Vec3 pos;
            // Modes 1, 2 and 6 start from m_146892_ and move forward along the look direction. For
            // example, a start point of (10, 65, 10) with look (0, 0, 1) in mode 6 gives (10, 65,
            // 12.5). Modes 3, 4, 5 and 7 start from m_20182_ and add only a Y offset.
            switch (modeInt) {
                case 1 -> {
                    pos = entity.m_146892_()
                            .m_82549_(look.m_82490_(MODE1_FORWARD_DISTANCE))
                            .m_82520_(0.0, MODE1_VERTICAL_OFFSET, 0.0);
                }
                case 2 -> {
                    pos = entity.m_146892_()
                            .m_82549_(look.m_82490_(MODE2_FORWARD_DISTANCE))
                            .m_82520_(0.0, MODE2_VERTICAL_OFFSET, 0.0);
                }
                case 3 -> {
                    pos = entity.m_20182_().m_82520_(0.0, MODE3_OFFSET_Y, 0.0);
                }
                case 4 -> {
                    pos = entity.m_20182_().m_82520_(0.0, MODE4_OFFSET_Y, 0.0);
                }
                case 5 -> {
                    pos = entity.m_20182_().m_82520_(0.0, MODE5_OFFSET_Y, 0.0);
                }
                case 6 -> {
                    pos = entity.m_146892_()
                            .m_82549_(look.m_82490_(MODE6_FORWARD_DISTANCE))
                            .m_82520_(0.0, MODE6_VERTICAL_OFFSET, 0.0);
                }
                case 7 -> {
                    pos = entity.m_20182_().m_82520_(0.0, MODE7_OFFSET_Y, 0.0);
                }
                // Any other rounded mode, such as 0 or 8, spawns exactly at m_20182_ with no
                // offset.
                default -> {
                    pos = entity.m_20182_();
                }
            }

            // The placement call already takes the caster's yaw and pitch; the calls after it copy
            // the same angles into the fx's other rotation fields so that they all match.
            fx.m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    entity.m_146908_(), entity.m_146909_());
            fx.m_146922_(entity.m_146908_());
            fx.m_146926_(entity.m_146909_());
            fx.m_5618_(entity.m_146908_());
            fx.m_5616_(entity.m_146908_());

            fx.getPersistentData().m_128405_("PhoenixMode", modeInt);
            fx.getPersistentData().m_128347_("PhoenixBaseDamage", baseDamage);
            fx.getPersistentData().m_128379_("PhoenixAmped", amped);
            // The owner is kept as a UUID string, not as an entity reference, so it survives being
            // saved with the fx's persistent data.
            fx.getPersistentData().m_128359_("PhoenixOwnerUUID", entity.m_20148_().toString());

            fx.getPersistentData().m_128347_("PhoenixSpawnX", pos.f_82479_);
            fx.getPersistentData().m_128347_("PhoenixSpawnY", pos.f_82480_);
            fx.getPersistentData().m_128347_("PhoenixSpawnZ", pos.f_82481_);

            fx.getPersistentData().m_128347_("PhoenixDirX", look.f_82479_);
            fx.getPersistentData().m_128347_("PhoenixDirY", look.f_82480_);
            fx.getPersistentData().m_128347_("PhoenixDirZ", look.f_82481_);
            fx.getPersistentData().m_128347_("PhoenixSavedYaw", entity.m_146908_());
            fx.getPersistentData().m_128347_("PhoenixSavedPitch", entity.m_146909_());

            // The fx is added to the level only after every field and data key is set, so its
            // first tick sees the complete state.
            level.m_7967_(fx);
        }
    }
}

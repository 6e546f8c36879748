package com.velnotro.procedures;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Spawns the roslon_fx_entity_6 effect entity on the server near the caster, placed by a numeric
 * mode, and stores the mode, damage, owner and spawn pose in its persistent data for later ticks.
 */
public class RoslonFxEntity6SpawnProcedure {
    private static final String ENTITY_ID = "velnotro:roslon_fx_entity_6";

    // ========== ДИСТАНЦИОННЫЕ НАСТРОЙКИ СПАВНА ==========
    // Дистанция спавна впереди от игрока (на уровне глаз)
    private static final double MODE1_SPAWN_FORWARD_DISTANCE = 0.9;
    /**
     * Right offset and Y offset are applied after the forward step; Y is in world blocks relative
     * to eye height.
     */
    private static final double MODE1_SPAWN_OFFSET_RIGHT = 0.2;
    private static final double MODE1_SPAWN_OFFSET_Y = -0.25;
    private static final double MODE1_SPAWN_OFFSET_FORWARD = 0.0;

    // ========== РАНДОМНЫЕ ДИСТАНЦИОННЫЕ НАСТРОЙКИ СПАВНА ==========
    // Дистанция спавна впереди-сзади, вверх-вниз, вправо-влево (рандомно в диапазонах)
    private static final double MODE2_RANGE_FORWARD = 2.0;
    /**
     * The range pairs feed getRandomRelativeSpawnPosition; with backward 0 and forward 2, the
     * forward offset falls in [0, 2).
     */
    private static final double MODE2_RANGE_BACKWARD = 0.0;
    private static final double MODE2_RANGE_RIGHT = 1.0;
    private static final double MODE2_RANGE_LEFT = 1.0;
    private static final double MODE2_RANGE_UP = 0.5;
    private static final double MODE2_RANGE_DOWN = 0.0;

    /**
     * Mode 3 places the entity at the caster's feet, not eye level, plus this offset.
     */
    private static final double MODE3_SPAWN_Y_OFFSET = 0.0;

    /**
     * Mode 4 spreads up to 2 blocks in every horizontal direction and up to 2 above eye level,
     * never below it.
     */
    private static final double MODE4_RANGE_FORWARD = 2.0;
    private static final double MODE4_RANGE_BACKWARD = 2.0;
    private static final double MODE4_RANGE_RIGHT = 2.0;
    private static final double MODE4_RANGE_LEFT = 2.0;
    private static final double MODE4_RANGE_UP = 2.0;
    private static final double MODE4_RANGE_DOWN = 0.0;

    // ========== МОД 5: ДИСТАНЦИОННЫЕ НАСТРОЙКИ СПАВНА ==========
    // Дистанция спавна впереди от игрока (на уровне глаз) для MODE 5
    private static final double MODE5_SPAWN_FORWARD_DISTANCE = 2.0;
    private static final double MODE5_SPAWN_OFFSET_RIGHT = 0.2;
    private static final double MODE5_SPAWN_OFFSET_Y = -0.25;
    private static final double MODE5_SPAWN_OFFSET_FORWARD = 0.0;

    // ========== БЫСТРЫЕ НАСТРОЙКИ ПОЗИЦИИ СПАВНА ==========
    // Подправьте числа — они добавятся к позиции точки спавна.
    // Смещения задаются по мировым осям от позиции игрока.
    private static final double MODE6_SPAWN_OFFSET_X = 0.0;   // смещение по оси X
    private static final double MODE6_SPAWN_OFFSET_Y = 0.0;   // смещение по оси Y (вверх/вниз)
    private static final double MODE6_SPAWN_OFFSET_Z = 0.0;   // смещение по оси Z

    /**
     * Without a blue flag, Phoenix6BlueVariant is stored as false.
     */
    public static void execute(Entity entityCaster, double entityMode, double baseDamage) {
        execute(entityCaster, entityMode, baseDamage, false);
    }

    /**
     * Does nothing off the server, for a null caster, or when the entity type is not registered.
     */
    public static void execute(Entity entityCaster, double entityMode, double baseDamage, boolean blueVariant) {
        if (entityCaster == null)
            return;
        if (entityCaster.m_9236_() instanceof ServerLevel serverLevel) {
            EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(ENTITY_ID));
            if (entityType == null)
                return;
            Entity summonedEntity = entityType.m_20615_(serverLevel);
            if (summonedEntity == null)
                return;

            // The fractional part of entityMode is dropped, so 1.9 acts as mode 1; unknown modes
            // spawn at the caster's position.
            int mode = (int) entityMode;

            // Получаем направление взгляда игрока
            Vec3 lookDirection = entityCaster.m_20154_();

            // Если направление не установлено (нулевое), используем запасной вариант на основе yaw/pitch
            if (lookDirection.m_82556_() < 1.0E-09D) {
                // Rebuilds the look vector from pitch and yaw when it is near zero; the fallback
                // below covers the case where that is also degenerate.
                lookDirection = Vec3.m_82498_(entityCaster.m_146909_(), entityCaster.m_146908_());
            }

            // Если всё еще нет направления, используем стандартное направление (вперед по Z)
            if (lookDirection.m_82556_() < 1.0E-09D) {
                lookDirection = new Vec3(0.0D, 0.0D, 1.0D);
            }

            // The stored Phoenix6Dir values are taken after this line, so they always have unit
            // length.
            lookDirection = lookDirection.m_82541_(); // Нормализуем направление

            // Вычисляем позицию спавна в зависимости от режима
            Vec3 spawnPos;
            if (mode == 1) {
                spawnPos = getRelativeSpawnPosition(entityCaster, lookDirection, MODE1_SPAWN_FORWARD_DISTANCE, MODE1_SPAWN_OFFSET_RIGHT, MODE1_SPAWN_OFFSET_Y, MODE1_SPAWN_OFFSET_FORWARD);
            } else if (mode == 2) {
                spawnPos = getRandomRelativeSpawnPosition(entityCaster, lookDirection, MODE2_RANGE_FORWARD, MODE2_RANGE_BACKWARD, MODE2_RANGE_RIGHT, MODE2_RANGE_LEFT, MODE2_RANGE_UP, MODE2_RANGE_DOWN);
            } else if (mode == 3) {
                spawnPos = new Vec3(entityCaster.m_20185_(), entityCaster.m_20186_() + MODE3_SPAWN_Y_OFFSET, entityCaster.m_20189_());
            } else if (mode == 4) {
                spawnPos = getRandomRelativeSpawnPosition(entityCaster, lookDirection, MODE4_RANGE_FORWARD, MODE4_RANGE_BACKWARD, MODE4_RANGE_RIGHT, MODE4_RANGE_LEFT, MODE4_RANGE_UP, MODE4_RANGE_DOWN);
            } else if (mode == 5) {
                // MODE 5: спавн как в mode 1, но с дистанцией 2 и в фазе удара
                spawnPos = getRelativeSpawnPosition(entityCaster, lookDirection, MODE5_SPAWN_FORWARD_DISTANCE, MODE5_SPAWN_OFFSET_RIGHT, MODE5_SPAWN_OFFSET_Y, MODE5_SPAWN_OFFSET_FORWARD);
            } else if (mode == 6) {
                // Mode 6: спавн в позиции игрока с настраиваемой позицией (без привязки к взгляду)
                spawnPos = entityCaster.m_20182_().m_82520_(MODE6_SPAWN_OFFSET_X, MODE6_SPAWN_OFFSET_Y, MODE6_SPAWN_OFFSET_Z);
            } else {
                // Any mode outside 1 to 6 uses the caster's feet position with no offset.
                spawnPos = entityCaster.m_20182_();
            }

            // Modes 1 and 5 fix yaw at 0 so the entity faces world south no matter where the
            // caster looks; the other modes copy the caster's yaw. The same rule repeats for the
            // body and head yaw below.
            summonedEntity.m_7678_(spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_,
                    (mode == 1 || mode == 5) ? 0.0F : entityCaster.m_146908_(), entityCaster.m_146909_());
            summonedEntity.m_146922_((mode == 1 || mode == 5) ? 0.0F : entityCaster.m_146908_());
            summonedEntity.m_146926_(entityCaster.m_146909_()); // Наследуем наклон (pitch) игрока
            summonedEntity.m_5618_((mode == 1 || mode == 5) ? 0.0F : entityCaster.m_146908_());
            summonedEntity.m_5616_((mode == 1 || mode == 5) ? 0.0F : entityCaster.m_146908_());

            // Сохраняем режим в данных сущности
            summonedEntity.getPersistentData().m_128405_("Phoenix6Mode", mode);
            // These keys are the contract with whatever reads the entity later; renaming one
            // breaks that reader.
            summonedEntity.getPersistentData().m_128347_("Phoenix6BaseDamage", baseDamage);
            summonedEntity.getPersistentData().m_128359_("Phoenix6OwnerUUID", entityCaster.m_20148_().toString());
            summonedEntity.getPersistentData().m_128379_("Phoenix6BlueVariant", blueVariant);

            // MODE 5 начинает сразу в фазе удара
            if (mode == 5) {
                // Mode 5 skips any earlier phase by starting in "hit" with a tick counter of 0.
                summonedEntity.getPersistentData().m_128359_("Phoenix6Phase", "hit");
                summonedEntity.getPersistentData().m_128405_("Phoenix6PhaseTicks", 0);
            }

            // Сохраняем позицию спавна и взгляд для сохранения направления
            summonedEntity.getPersistentData().m_128347_("Phoenix6SpawnX", spawnPos.f_82479_);
            summonedEntity.getPersistentData().m_128347_("Phoenix6SpawnY", spawnPos.f_82480_);
            summonedEntity.getPersistentData().m_128347_("Phoenix6SpawnZ", spawnPos.f_82481_);
            // Raw caster yaw and pitch are stored even in modes 1 and 5, where the entity itself
            // was given yaw 0.
            summonedEntity.getPersistentData().m_128347_("Phoenix6SavedYaw", entityCaster.m_146908_()); // Сохраняем как есть
            summonedEntity.getPersistentData().m_128347_("Phoenix6SavedPitch", entityCaster.m_146909_()); // Сохраняем как есть
            summonedEntity.getPersistentData().m_128347_("Phoenix6DirX", lookDirection.f_82479_);
            summonedEntity.getPersistentData().m_128347_("Phoenix6DirY", lookDirection.f_82480_);
            summonedEntity.getPersistentData().m_128347_("Phoenix6DirZ", lookDirection.f_82481_);

            // The entity is added only after all its data is written, so it is complete on its
            // first tick.
            serverLevel.m_7967_(summonedEntity);
        }
    }

    // Вычисляет позицию спавна относительно позиции и направления взгляда игрока
    // Это универсальный метод, который работает во всех направлениях (север, юг, восток, запад)
    private static Vec3 getRelativeSpawnPosition(Entity caster, Vec3 lookDirection, double forwardDistance, double offsetRight, double offsetY, double offsetForward) {
        // Нормализуем горизонтальный компонент направления (без Y)
        Vec3 horizontalDir = new Vec3(lookDirection.f_82479_, 0.0D, lookDirection.f_82481_);
        // Looking straight up or down leaves no horizontal component; fallback to +Z avoids
        // normalizing a zero vector.
        if (horizontalDir.m_82556_() < 1.0E-09D) {
            horizontalDir = new Vec3(0.0D, 0.0D, 1.0D); // Запасной вариант
        }
        horizontalDir = horizontalDir.m_82541_();

        // Перпендикулярное направление (вправо относительно взгляда)
        // Используем (-z, 0, x) для получения вектора, перпендикулярного (x, 0, z)
        Vec3 rightDir = new Vec3(-horizontalDir.f_82481_, 0.0D, horizontalDir.f_82479_);

        // Позиция игрока (на уровне глаз)
        Vec3 playerEyePos = caster.m_146892_();

        // Позиция спавна = позиция глаз + направление взгляда (впереди) + перпендикуляр (вправо) + дополнительные смещения
        return playerEyePos
                .m_82549_(horizontalDir.m_82490_(forwardDistance + offsetForward)) // Вперед
                .m_82549_(rightDir.m_82490_(offsetRight)) // Вправо
                .m_82520_(0.0D, offsetY, 0.0D); // Небольшое смещение вертикально (вверх/вниз)
    }

    /**
     * Like getRelativeSpawnPosition, but each axis takes a uniform random offset; forward and
     * right follow only the horizontal heading, so pitch has no effect.
     */
    private static Vec3 getRandomRelativeSpawnPosition(Entity caster, Vec3 lookDirection, double rangeForward, double rangeBackward, double rangeRight, double rangeLeft, double rangeUp, double rangeDown) {
        // Нормализуем горизонтальный компонент направления (без Y)
        Vec3 horizontalDir = new Vec3(lookDirection.f_82479_, 0.0D, lookDirection.f_82481_);
        if (horizontalDir.m_82556_() < 1.0E-09D) {
            horizontalDir = new Vec3(0.0D, 0.0D, 1.0D); // Запасной вариант
        }
        horizontalDir = horizontalDir.m_82541_();

        // Перпендикулярное направление (вправо относительно взгляда)
        Vec3 rightDir = new Vec3(-horizontalDir.f_82481_, 0.0D, horizontalDir.f_82479_);

        // Позиция игрока (на уровне глаз)
        Vec3 playerEyePos = caster.m_146892_();

        // Рандомные смещения в диапазонах
        double randomForward = -rangeBackward + caster.m_9236_().f_46441_.m_188500_() * (rangeBackward + rangeForward); // От -backward до forward
        double randomRight = -rangeLeft + caster.m_9236_().f_46441_.m_188500_() * (rangeLeft + rangeRight); // От -left до right
        double randomY = -rangeDown + caster.m_9236_().f_46441_.m_188500_() * (rangeDown + rangeUp); // От -down до up

        // Позиция спавна = позиция глаз + рандомные смещения
        return playerEyePos
                .m_82549_(horizontalDir.m_82490_(randomForward))
                .m_82549_(rightDir.m_82490_(randomRight))
                .m_82520_(0.0D, randomY, 0.0D);
    }
}

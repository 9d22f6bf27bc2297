/*
 * Keeps one summoned mount per player on the server and steers it each tick from client input.
 * summonMount charges the configured cost, spawns the entity and tags it with owner, type and
 * speed data, seats the player and records the mount in controlledMounts. handleControlPacket
 * stores the latest PlayerInput, and onPlayerTick feeds it to processMountMovement while the
 * player rides; otherwise it re-seats the player or removes the mount through cleanupMount. All
 * shared maps are keyed by player UUID, and jumpRequests latches a held jump so one press gives
 * one jump until the key is released.
 */
package fr.teltavel.epicka.entity;

import fr.teltavel.epicka.Config;
import fr.teltavel.epicka.Epicka;
import fr.teltavel.epicka.json.JsonPlayer;
import fr.teltavel.epicka.json.PlayerConfigCache;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityMountEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "epicka", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MountController {

    // --- DATA STORAGE ---
    public static final Map<UUID, Entity> controlledMounts = new ConcurrentHashMap<>();
    /**
     * Holds a player once a jump from the held key has been used. The entry is cleared when the
     * input shows jump released, so holding jump does not repeat the jump every tick.
     */
    public static final Set<UUID> jumpRequests = ConcurrentHashMap.newKeySet();
    public static final Set<UUID> swimRequests = ConcurrentHashMap.newKeySet();
    /**
     * Time of the last successful summon per player, in wall-clock milliseconds. It is written
     * only after a mount is spawned, so a refused or failed summon does not start the cooldown.
     */
    private static final Map<UUID, Long> summonCooldowns = new ConcurrentHashMap<>();

    /**
     * forward and sideways are the movement axes sent by the client; jump and swim are the held
     * states of the two vertical keys.
     */
    public record PlayerInput(float forward, float sideways, boolean jump, boolean swim) {}
    /**
     * Latest input per player, replaced whole on each packet. A player with no entry is treated as
     * giving no input.
     */
    public static final Map<UUID, PlayerInput> playerInputs = new ConcurrentHashMap<>();

    // --- INPUT HANDLING ---
    public static void handleControlPacket(UUID playerId, float forward, float sideways, boolean jump, boolean swim) {
        // Input that arrives while no usable mount is assigned is not stored, and any earlier
        // entry for that player is removed.
        Entity mount = controlledMounts.get(playerId);
        if (mount == null || !mount.m_6084_()) {
            playerInputs.remove(playerId);
            return;
        }
        playerInputs.put(playerId, new PlayerInput(forward, sideways, jump, swim));
    }

    // --- MOVEMENT LOGIC ---
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts once per player tick, in the END phase, and never on the client side; the cast to
        // ServerPlayer below relies on that check.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().m_5776_()) return;

        ServerPlayer player = (ServerPlayer) event.player;
        UUID playerUUID = player.m_20148_();

        // 1. Check if a mount is assigned
        Entity mount = controlledMounts.get(playerUUID);
        if (mount == null) return;

        if (mount instanceof LivingEntity livingMount) {
            // A. IS THE PLAYER RIDING?
            if (player.m_20202_() == livingMount) {
                // While the player rides, movement is applied every tick. Every other branch below
                // either seats the player again or ends in cleanupMount.
                processMountMovement(player, livingMount);
            }
            else {
                // --- CLEANUP LOGIC FIRST ---

                // 1. Water Check: If enabled, entity stays in water, and it's a ground/flying mount -> DESPAWN
                if (Config.enableAutoDismountInWater && livingMount.m_20069_()) {
                    // An empty type tag falls back to GROUND, as in processMountMovement, so
                    // untagged mounts are removed in water when this option is on. These hazard
                    // checks come before the re-seat branch, so water, lava or powder snow removes
                    // the mount even when sneak dismount is off.
                    String mType = livingMount.getPersistentData().m_128461_("RpgMounts_Type");
                    if (mType.isEmpty()) mType = "GROUND";
                    // Aquatic mounts are excluded from auto-dismount in water
                    if (mType.equals("GROUND") || mType.equals("FLYING")) {
                        cleanupMount(playerUUID, mount);
                        return; // Stop here, don't try to re-mount
                    }
                }

                // 2. Lava Check: If enabled and in lava -> DESPAWN
                if (Config.enableAutoDismountInLava && mount.m_20077_()) {
                    cleanupMount(playerUUID, mount);
                    return;
                }

                // 3. Powder Snow Check: If enabled and stuck in powder snow -> DESPAWN
                if (Config.enableAutoDismountInPowderSnow && mount.m_9236_().m_8055_(mount.m_20183_()).m_60713_(Blocks.f_152499_)) {
                    // The block at the mount's own position is tested, so only a mount standing
                    // inside powder snow matches.
                    cleanupMount(playerUUID, mount);
                    return;
                }

                // 4. Standard Sneak Dismount Logic
                if (!Config.enableSneakDismount) {
                    // If sneaking is disabled, we want the player to AUTO-MOUNT again if possible
                    if (livingMount.m_6084_() && !livingMount.m_213877_()) {
                        // This forces the player back into the seat if they fell off
                        player.m_7998_(livingMount, true);
                    } else {
                        // If the entity is dead or removed, we must cleanup the map
                        cleanupMount(playerUUID, mount);
                    }
                } else {
                    // Sneaking IS enabled -> User wants a clean detachment/despawn
                    cleanupMount(playerUUID, mount);
                }
            }
        } else {
            // Not a LivingEntity? Should never happen, but clean up anyway
            cleanupMount(playerUUID, mount);
        }
    }

    /**
     * Builds one tick of motion. It turns the mount toward the rider's view, takes horizontal
     * speed from the speed attribute and the terrain factors, adds vertical motion by mount type,
     * then sets the velocity and moves the mount with it.
     */
    private static void processMountMovement(ServerPlayer player, LivingEntity mount) {
        UUID playerId = player.m_20148_();
        // A neutral PlayerInput is built when none is stored; with all-zero input the mount only
        // turns and its vertical motion carries on.
        PlayerInput input = playerInputs.getOrDefault(playerId, new PlayerInput(0f, 0f, false, false));

        // 1. Body Rotation (Smooth)
        float targetYRot = player.m_146908_();
        float currentYRot = mount.m_146908_();
        float rotationDiff = Mth.m_14177_(targetYRot - currentYRot);
        // Only 30% of the remaining difference is applied per tick, so the mount eases toward the
        // rider's yaw; e.g. a 20 degree gap turns it 6 degrees this tick and 4.2 the next.
        float lerpRotation = currentYRot + (rotationDiff * 0.3F);

        mount.m_146922_(lerpRotation);
        mount.m_5616_(lerpRotation);
        mount.m_5618_(lerpRotation);

        // 2. Head Pitch
        float targetXRot = player.m_146909_() * 0.5F;
        // Pitch targets half the rider's pitch, e.g. 60 becomes 30, blended with the current pitch
        // by the factor 0.15.
        mount.m_146926_(Mth.m_14179_(0.15F, mount.m_146909_(), targetXRot));

        // 3. Movement Logic - Read Type from NBT
        String mountType = mount.getPersistentData().m_128461_("RpgMounts_Type");
        if (mountType.isEmpty()) mountType = "GROUND";
        double speedMod = mount.getPersistentData().m_128459_("RpgMounts_SpeedMod");
        // A zero or negative stored value is replaced by 1.0. speedMod scales only the vertical
        // flight and swim speeds below, not the horizontal speed.
        if (speedMod <= 0) speedMod = 1.0;
        double speed = mount.m_21133_(Attributes.f_22279_);
        // Only the first matching terrain applies: lava, then powder snow at the mount's block,
        // then water for non-aquatic mounts. The factors therefore never stack.
        if (mount.m_20077_()) {
            speed *= Config.mountLavaSpeedFactor;
        } else if (mount.m_9236_().m_8055_(mount.m_20183_()).m_60713_(Blocks.f_152499_)) {
            speed *= Config.mountPowderSnowSpeedFactor;
        } else if (mount.m_20069_() && !mountType.equals("AQUATIC")) {
            speed *= Config.mountWaterSpeedFactor;
        }

        // --- NORMALIZE DIAGONAL INPUT ---
        float forward = input.forward();
        float sideways = input.sideways();
        // Diagonal input is scaled back to length 1, so forward 1 and sideways 1 (length about
        // 1.414) become about 0.707 each and diagonal travel is no faster than straight travel.
        float inputMagnitude = (float) Math.sqrt(forward * forward + sideways * sideways);
        if (inputMagnitude > 1.0F) {
            forward /= inputMagnitude;
            sideways /= inputMagnitude;
        }
        // -------------------------------------

        float yawRad = (float) Math.toRadians(mount.m_146908_());
        // Rotates the input by the mount's yaw: at yaw 0, forward maps to +z, and at yaw 90 it
        // maps to -x. Multiplying by the speed attribute gives the horizontal velocity for this
        // tick.
        double dx = (-Math.sin(yawRad) * forward + Math.cos(yawRad) * sideways) * speed;
        double dz = (Math.cos(yawRad) * forward + Math.sin(yawRad) * sideways) * speed;
        // Vertical velocity starts from the mount's current value, so falls and jumps carry over
        // between ticks.
        double dy = mount.m_20184_().f_82480_;

        // Auto-Step
        if (forward > 0) {
            // A probe built from the mount's box, the planned step and 0.5 upward is tested with
            // m_45756_. When the test fails, dy becomes 0.42 for a step-up, which the type switch
            // below may still adjust or replace.
            AABB probe = mount.m_20191_().m_82363_(dx, 0.5, dz);
            if (!mount.m_9236_().m_45756_(mount, probe)) {
                dy = 0.42;
            }
        }

        // Physics based on Type
        switch (mountType) {
            case "FLYING":
                // Airborne flyers get a fixed climb or dive speed, or a glide that falls 0.04 more
                // per tick. From 0 that glide reaches its -0.5 floor after 13 ticks. On the ground
                // they use ground physics.
                if (!mount.m_20096_()) {
                    // Flight Logic
                    if (input.jump() && !jumpRequests.contains(playerId) && Config.enableMountJumpWhenFlying) {
                        // A climb needs a fresh jump press and the flight-jump option; e.g. with
                        // speedMod 1.5 each press gives 0.75. Holding jump without releasing falls
                        // through to the dive or glide branch.
                        dy = 0.5 * speedMod;
                        jumpRequests.add(playerId);
                    } else if (input.swim()) {
                        dy = -0.5 * speedMod;
                    } else {
                        dy -= 0.04;
                        dy = Math.max(-0.5, dy);
                    }
                } else {
                    dy = applyGroundPhysics(player, mount, dx, dz, dy, forward, input.jump());
                }
                break;

            case "AQUATIC":
                if (mount.m_20069_()) {
                    // Swimming Logic
                    dy = 0;
                    // In water, vertical motion is zero unless jump or swim is held. Here jump has
                    // no press latch, so it climbs on every tick it is held.
                    if (input.jump()) dy = 0.3 * speedMod;
                    else if (input.swim()) dy = -0.3 * speedMod;
                } else {
                    dy = applyGroundPhysics(player, mount, dx, dz, dy, forward, input.jump());
                }
                break;

            case "GROUND":
            default:
                dy = applyGroundPhysics(player, mount, dx, dz, dy, forward, input.jump());
                break;
        }

        // Releasing jump clears the latch so the next press can jump again. The check runs after
        // the switch, so this tick's press was already seen.
        if (!input.jump()) jumpRequests.remove(playerId);
        mount.m_20334_(dx, dy, dz);
        mount.f_19812_ = true;
        mount.m_6478_(MoverType.SELF, mount.m_20184_());
    }

    /**
     * Returns the vertical velocity under ground rules: an auto-jump on a blocked forward path, a
     * latched manual jump, or extra gravity while airborne and out of water. The dx, dz and
     * forward arguments serve only the obstacle probe.
     */
    private static double applyGroundPhysics(ServerPlayer player, LivingEntity mount, double dx, double dz, double dy, float forward, boolean isJumping) {
        UUID playerId = player.m_20148_();

        // Repeats the auto-step probe with the same box. On the ground a hit calls performJump and
        // takes its 0.5 * multiplyMountJump in place of the 0.42 set earlier.
        if (mount.m_20096_() && forward > 0) {
            AABB probe = mount.m_20191_().m_82363_(dx, 0.5, dz);
            if (!mount.m_9236_().m_45756_(mount, probe)) {
                performJump(mount);
                dy = mount.m_20184_().f_82480_;
            }
        }

        // The manual jump needs the option, a held jump, ground contact and no latch; e.g.
        // multiplyMountJump 2 gives 0.84. Otherwise gravity of 0.08 * multiplyMountGravity is
        // added only when airborne and out of water, so a grounded mount keeps dy as it is.
        if (Config.enableMountJump && isJumping && mount.m_20096_() && !jumpRequests.contains(playerId)) {
            dy = 0.42 * Config.multiplyMountJump;
            mount.f_19812_ = true;
            jumpRequests.add(playerId);
        } else if (!mount.m_20096_() && !mount.m_20069_()) {
            dy -= 0.08 * Config.multiplyMountGravity;
        }
        return dy;
    }

    // --- CLEANUP & EVENTS ---
    public static void cleanupMount(UUID playerId, Entity mount) {
        // 1. SECURE NBT CHECK: Only discard if we physically own this mount
        if (mount != null && !mount.m_213877_()) {
            // Removal requires a match with this player's UUID string, first in the owner tag and
            // otherwise in the custom name. If neither matches, only the tracking entries are
            // dropped and the entity stays in the world.
            String ownerUUID = mount.getPersistentData().m_128461_("RpgMounts_OwnerUUID");
            if (ownerUUID.equals(playerId.toString())) {
                // Owner UUID in NBT matches: despawn the mount
                mount.m_142687_(Entity.RemovalReason.DISCARDED);
            }
            // FALLBACK: Check Name tag if NBT is missing but Name Component matches
            else if (mount.m_8077_() && Objects.requireNonNull(mount.m_7770_()).getString().equals(playerId.toString())) {
                mount.m_142687_(Entity.RemovalReason.DISCARDED);
            }
        }

        // 2. Clean Data
        controlledMounts.remove(playerId);
        // These entries are cleared whether or not the entity was discarded above.
        jumpRequests.remove(playerId);
        swimRequests.remove(playerId);
    }

    /**
     * Fires the Forge living-jump hook for the mount, then replaces only the vertical velocity
     * with 0.5 * multiplyMountJump and keeps the horizontal components.
     */
    private static void performJump(LivingEntity mount) {
        ForgeHooks.onLivingJump(mount);
        mount.f_19812_ = true;
        double jumpStrength = 0.5 * Config.multiplyMountJump;
        mount.m_20334_(mount.m_20184_().f_82479_, jumpStrength, mount.m_20184_().f_82481_);
    }

    @SubscribeEvent
    public static void onPlayerLogout(net.minecraftforge.event.entity.player.PlayerEvent.PlayerLoggedOutEvent event) {
        // On logout the tracked mount goes through cleanupMount, so the same ownership check
        // decides whether the entity is discarded.
        UUID playerUUID = event.getEntity().m_20148_();
        Entity mount = controlledMounts.get(playerUUID);
        if (mount != null) cleanupMount(playerUUID, mount);
    }

    // --- SUMMON LOGIC ---
    public static void summonMount(ServerPlayer player, String mountCustomName) {
        // e.g. a 5 second setting gives 5000 ms, so a second summon 3000 ms later returns without
        // a message. A player who has never summoned reads 0 and passes.
        long currentTime = System.currentTimeMillis();
        long lastSummonTime = summonCooldowns.getOrDefault(player.m_20148_(), 0L);
        long cooldownMillis = Config.mountSummonCooldownSeconds * 1000L;

        if (currentTime - lastSummonTime < cooldownMillis) return;

        // Existing mount check (dismount old one)
        if (player.m_20202_() != null) {
            // The current mount is cleaned up only if it is the tracked one the player is riding.
            // Riding any other entity is left alone here.
            Entity currentMount = controlledMounts.get(player.m_20148_());
            if (currentMount != null && currentMount == player.m_20202_()) {
                cleanupMount(player.m_20148_(), currentMount);
            }
        }

        // Cleanup any *other* floating mounts owned by this player
        AABB searchBox = player.m_20191_().m_82400_(10.0D);
        List<LivingEntity> nearbyEntities = player.m_9236_().m_45976_(LivingEntity.class, searchBox);
        for (LivingEntity e : nearbyEntities) {
            if (e.getPersistentData().m_128441_("RpgMounts_OwnerUUID")) {
                String ownerUUID = e.getPersistentData().m_128461_("RpgMounts_OwnerUUID");
                if (ownerUUID.equals(player.m_20148_().toString())) {
                    e.m_142687_(Entity.RemovalReason.DISCARDED);
                }
            }
        }

        // Indoor Check
        if (!Config.enableSummonIndoors) {
            if (!player.m_9236_().m_45527_(player.m_20183_())) {
                player.m_213846_(Component.m_237113_("[" + Config.chatPrefixText + "] You cannot summon your mount indoors!").m_130940_(ChatFormatting.RED));
                return;
            }
        }

        // Fetch Config
        JsonPlayer.PlayerMountConfig cfg = PlayerConfigCache.getConfig(player.m_20148_());
        if (cfg == null) return;
        // The entry is looked up by the name passed in and must be enabled; an unknown or disabled
        // name returns without a message.
        Optional<JsonPlayer.MountEntry> entryOpt = Optional.ofNullable(cfg.mounts.get(mountCustomName))
                .filter(m -> m.enable);
        if (entryOpt.isEmpty()) return;

        JsonPlayer.MountEntry entry = entryOpt.get();

        // The blacklist is matched against the exact entity id string from the entry, and a hit is
        // only logged.
        if (Config.mountBlacklist.contains(entry.idMonture)) {
            Epicka.LOGGER.warn("[{}] Player {} tried to spawn blacklisted mount: {}", Config.chatPrefixText, player.m_7755_().getString(), entry.idMonture);
            return;
        }

        // Entity Creation
        ResourceLocation id = ResourceLocation.m_135820_(entry.idMonture);
        // An id that fails to parse, or that names no registered type, ends the summon before any
        // cost is taken.
        if (id == null) return;
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) return;

        ServerLevel level = (ServerLevel) player.m_9236_();
        // The entity is created before the cost check. If it is not a LivingEntity, nothing
        // further happens: no cost is charged, nothing is spawned and the cooldown is not set.
        Entity ent = type.m_20615_(level);

        // Cost Check
        if (ent instanceof LivingEntity && entry.costItem != null && !entry.costItem.isEmpty() && entry.costAmount > 0) {
            // Cost applies only when an item id and a positive amount are set and the id resolves
            // to an item other than Items.f_41852_. e.g. costAmount 3 with 2 in the inventory
            // refuses with a message; with 3 or more, the matching stacks are charged through
            // m_36022_.
            ResourceLocation itemRL = ResourceLocation.m_135820_(entry.costItem);
            if (itemRL != null) {
                net.minecraft.world.item.Item item = ForgeRegistries.ITEMS.getValue(itemRL);
                if (item != null && item != net.minecraft.world.item.Items.f_41852_) {
                    int itemsInInventory = player.m_150109_().m_18947_(item);
                    if (itemsInInventory < entry.costAmount) {
                        player.m_213846_(Component.m_237113_("[" + Config.chatPrefixText + "] You need " + entry.costAmount + "x " + item.m_41466_().getString()).m_130940_(ChatFormatting.RED));
                        return;
                    }
                    player.m_150109_().m_36022_(stack -> stack.m_150930_(item), entry.costAmount, player.f_36095_.m_39730_());
                }
            }
        }

        if (ent instanceof LivingEntity livingMount) {
            // Placed at the player with the player's yaw and zero pitch. The same placement is
            // repeated after the NBT step, so the final position and facing are the player's
            // whatever that step loads.
            livingMount.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0.0F);
            // Mob Initialization (Wolves, Llamas, etc.)
            if (livingMount instanceof Mob mob) {
                mob.m_6518_(level, level.m_6436_(player.m_20183_()), MobSpawnType.COMMAND, null, null);
            }

            if (entry.nbtData != null && !entry.nbtData.isEmpty()) {
                try {
                    // NBT text from the entry is parsed and applied. A parse failure is logged and
                    // the mount still spawns without it.
                    net.minecraft.nbt.CompoundTag tag = net.minecraft.nbt.TagParser.m_129359_(entry.nbtData);
                    livingMount.m_20258_(tag);
                } catch (Exception e) {
                    Epicka.LOGGER.error("[{}] Failed to parse NBT for mount {}", Config.chatPrefixText, entry.customName, e);
                }
            }

            livingMount.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0.0F);
            livingMount.m_274367_(1.0625F);

            // Particles
            double px = player.m_20185_(); double py = player.m_20186_() + 0.5; double pz = player.m_20189_();
            boolean customParticleSpawned = false;
            // A custom particle id is used only if it resolves to a type that is itself
            // ParticleOptions, with particleAmount 0 meaning Config.mountSpawnParticlesAmount. An
            // unparsable or unsuitable id falls back to the configured default effect.
            if (entry.particleType != null && !entry.particleType.isEmpty() && !entry.particleType.equalsIgnoreCase("NONE")) {
                ResourceLocation particleRL = ResourceLocation.m_135820_(entry.particleType);
                if (particleRL != null) {
                    net.minecraft.core.particles.ParticleType<?> pType = ForgeRegistries.PARTICLE_TYPES.getValue(particleRL);
                    if (pType instanceof net.minecraft.core.particles.ParticleOptions particleOptions) {
                        int amount = entry.particleAmount > 0 ? entry.particleAmount : Config.mountSpawnParticlesAmount;
                        level.m_8767_(particleOptions, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05D);
                        customParticleSpawned = true;
                    } else {
                        Epicka.LOGGER.warn("[{}] Invalid or complex particle type for mount {}: {}", Config.chatPrefixText, entry.customName, entry.particleType);
                    }
                }
            }
            if (!customParticleSpawned) {
                int amount = Config.mountSpawnParticlesAmount;
                // Unknown effect names spawn nothing, the same as NONE.
                switch (Config.mountSpawnParticlesType) {
                    case "SMOKE": level.m_8767_(ParticleTypes.f_123755_, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05D); break;
                    case "PORTAL": level.m_8767_(ParticleTypes.f_123760_, px, py, pz, amount, 0.5, 0.5, 0.5, 0.1D); break;
                    case "FLAME": level.m_8767_(ParticleTypes.f_123744_, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05D); break;
                    case "HEART": level.m_8767_(ParticleTypes.f_123750_, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05D); break;
                    case "BUBBLE": level.m_8767_(ParticleTypes.f_123795_, px, py, pz, amount, 0.5, 0.5, 0.5, 0.05D); break;
                    case "NONE": default: break;
                }
            }

            // Apply Speed Stat
            var speedAttr = livingMount.m_21051_(Attributes.f_22279_);
            if (speedAttr != null) {
                // The modifier multiplies the total: multiplyMountSpeed 1.5 times speedModifier 2
                // gives 3.0, stored as 2.0, so speed becomes three times the base.
                // processMountMovement reads this attribute each tick.
                double totalModifier = Config.multiplyMountSpeed * entry.speedModifier;
                speedAttr.m_22125_(new AttributeModifier(UUID.fromString("c0d3b4be-1234-5678-9abc-def012345678"), "mount_speed_boost", totalModifier - 1.0, AttributeModifier.Operation.MULTIPLY_TOTAL));
            }

            // Tag Entity with Owner Info
            livingMount.getPersistentData().m_128347_("RpgMounts_SpeedMod", entry.speedModifier);
            livingMount.getPersistentData().m_128359_("RpgMounts_Type", entry.mountType);
            livingMount.getPersistentData().m_128359_("RpgMounts_ConfigName", entry.customName);

            // Saves the UUID into the Mount's memory. Prevents accidental deletion of other mounts.
            livingMount.getPersistentData().m_128359_("RpgMounts_OwnerUUID", player.m_20148_().toString());

            // The last summoned name is saved to the player config before the entity enters the
            // level.
            cfg.lastSummonedMount = entry.customName;
            PlayerConfigCache.updateConfig(player.m_20148_(), cfg);
            PlayerConfigCache.savePlayer(player.m_20148_());

            level.m_7967_(livingMount);

            if (Config.enableMountInvincibility) {
                livingMount.m_20331_(true);
            }

            // The player's UUID string becomes the custom name, which is the fallback ownership
            // match in cleanupMount.
            livingMount.m_6593_(Component.m_237113_(player.m_20148_().toString()));
            livingMount.m_20340_(false);

            // Seating the player and storing the mount in controlledMounts is what starts
            // onPlayerTick steering. The cooldown starts only here, at the end of a successful
            // summon.
            player.m_7998_(livingMount, true);
            controlledMounts.put(player.m_20148_(), livingMount);
            summonCooldowns.put(player.m_20148_(), currentTime);
        }
    }

    // --- EVENT INTERCEPTION FOR VILLAGERS/ANIMALS ---
    @SubscribeEvent
    public static void onEntityMount(EntityMountEvent event) {
        // Only players mounting a Mob that carries the owner tag are handled, and only on
        // mounting, not on dismounting.
        if (event.getLevel().m_5776_()) return;
        if (event.getEntity() instanceof ServerPlayer player) {
            if (event.getEntityBeingMounted() instanceof Mob mob) {
                if (mob.getPersistentData().m_128441_("RpgMounts_OwnerUUID") && event.isMounting()) {

                    // Apply effects once when mounting, rather than every tick
                    mob.m_21557_(true);
                    mob.m_21573_().m_26573_();
                    mob.m_21530_();
                }
            }
        }
    }
}

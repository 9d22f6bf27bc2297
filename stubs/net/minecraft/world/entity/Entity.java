// Minecraft stand-in: position, motion stopped by solid blocks, riding and removal; no rendering or damage.
package net.minecraft.world.entity;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.*;

public class Entity {
    private static int lastId;
    public final int id = ++lastId;
    public final EntityType<?> type;
    protected final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 motion = new Vec3(0, 0, 0);
    public boolean f_19812_;
    private boolean onGround, removed;
    public Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private Component customName;
    private final CompoundTag persistentData = new CompoundTag();
    public final CompoundTag loaded = new CompoundTag();

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public UUID m_20148_() { return uuid; }
    public Entity m_20202_() { return vehicle; }
    public Level m_9236_() { return level; }
    public boolean m_6084_() { return !removed; }
    public boolean m_213877_() { return removed; }
    public boolean m_20069_() { return level.m_8055_(m_20183_()) == Blocks.f_49990_; }
    public boolean m_20077_() { return level.m_8055_(m_20183_()) == Blocks.f_49991_; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public boolean m_20096_() { return onGround; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public void m_5616_(float rot) {}
    public void m_5618_(float rot) {}
    public Vec3 m_20184_() { return motion; }
    public void m_20334_(double dx, double dy, double dz) { motion = new Vec3(dx, dy, dz); }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public boolean m_8077_() { return customName != null; }
    public Component m_7770_() { return customName; }
    public void m_6593_(Component name) { customName = name; }
    public void m_20340_(boolean visible) {}
    public void m_274367_(float step) {}
    public void m_20331_(boolean invulnerable) {}
    public void m_20258_(CompoundTag tag) { loaded.putAll(tag); }
    public CompoundTag getPersistentData() { return persistentData; }

    public AABB m_20191_() {
        double half = type.width() / 2;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        this.x = x; this.y = y; this.z = z; this.yRot = yRot; this.xRot = xRot;
        // Riders move with their vehicle at once here, at 0.75 of its height, while Minecraft's
        // moveTo leaves riders to be placed during the tick.
        for (Entity rider : passengers) rider.m_7678_(x, y + type.height() * 0.75, z, rider.yRot, rider.xRot);
    }

    /**
     * Resolves y first, then x and z each on its own, and never steps up onto a block as
     * Minecraft's move can.
     */
    public void m_6478_(MoverType type, Vec3 move) {
        double dy = move.f_82480_;
        boolean blocked = !free(0, dy, 0);
        onGround = blocked && dy < 0;
        if (blocked) {
            double top = Math.floor(y);
            while (onGround && free(0, top - 0.01 - y, 0)) top--;
            dy = onGround ? top - y : 0;
        }
        if (onGround) motion = new Vec3(motion.f_82479_, 0, motion.f_82481_);
        m_7678_(x + (free(move.f_82479_, dy, 0) ? move.f_82479_ : 0), y + dy, z + (free(0, dy, move.f_82481_) ? move.f_82481_ : 0), yRot, xRot);
    }

    private boolean free(double dx, double dy, double dz) { return level.m_45756_(this, m_20191_().move(dx, dy, dz)); }

    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        // The event is posted after the mount is done and cannot stop it, while Forge posts it
        // beforehand and lets a listener cancel the mount.
        MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, true));
        return true;
    }

    public void m_8127_() {
        Entity left = vehicle;
        if (left == null) return;
        vehicle = null;
        left.passengers.remove(this);
        m_7678_(left.x, left.y, left.z, yRot, xRot);
        MinecraftForge.EVENT_BUS.post(new EntityMountEvent(this, left, level, false));
    }

    public void m_142687_(RemovalReason reason) {
        removed = true;
        level.entities.remove(this);
        m_8127_();
        new ArrayList<>(passengers).forEach(Entity::m_8127_);
    }

    public enum RemovalReason { DISCARDED }
}

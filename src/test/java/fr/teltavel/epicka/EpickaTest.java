/*
 * Drives the mod end to end through the example Host. Each test makes a host with a new player,
 * writes that player's mount file and runs text commands. It then checks the mount, the player's
 * vehicle, the chat messages and the saved files. Settings that a test changes are reloaded from
 * config/epicka.json after it.
 */
package fr.teltavel.epicka;

import static org.junit.jupiter.api.Assertions.*;

import fr.teltavel.epicka.entity.*;
import fr.teltavel.epicka.example.*;
import fr.teltavel.epicka.network.*;

import java.nio.file.*;
import java.util.*;

import net.minecraft.*;
import net.minecraft.client.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import org.junit.jupiter.api.*;

class EpickaTest {
    /**
     * Old has no fields and so is disabled. Mule costs two carrots, and Odd carries NBT that
     * cannot be parsed.
     */
    static final String MOUNTS = """
            {"mounts":{"Swift":{"customName":"Swift","idMonture":"minecraft:horse","enable":true,"speedModifier":2,"nbtData":"{Variant:2}"},
              "Wing":{"customName":"Wing","idMonture":"minecraft:parrot","enable":true,"mountType":"FLYING"},
              "Fin":{"customName":"Fin","idMonture":"minecraft:dolphin","enable":true,"mountType":"AQUATIC"},
              "Old":{},
              "Mule":{"customName":"Mule","idMonture":"minecraft:horse","enable":true,"costItem":"carrot","costAmount":2},
              "Odd":{"customName":"Odd","idMonture":"minecraft:horse","enable":true,"nbtData":"{Tame:"}}}""";
    /**
     * Gives each test a new name, and so a new UUID, file and cache entry. This matters because
     * the cache keeps a player's file once it has been read.
     */
    static int players;
    Host host;

    @AfterEach
    void reset() {
        Config.load();
    }

    void play(String... commands) throws Exception {
        // The file is written after the host exists because its path needs the player's UUID. The
        // cooldown is zeroed after new Epicka() has loaded the settings, so the load does not
        // overwrite it.
        host = new Host("Tester" + ++players);
        Files.createDirectories(file().getParent());
        Files.writeString(file(), MOUNTS);
        Config.mountSummonCooldownSeconds = 0;
        for (String command : commands) host.run(command);
    }

    Path file() {
        return Path.of("config/epicka/players/" + host.player.m_20148_() + ".json");
    }

    Entity mount() {
        return MountController.controlledMounts.get(host.player.m_20148_());
    }

    /**
     * The mount is captured right after summoning and before the commands run, so it can still be
     * checked after it is removed. It is null when the summon was refused.
     */
    Entity summon(String name, String... commands) {
        MountController.summonMount(host.player, name);
        Entity mount = mount();
        for (String command : commands) host.run(command);
        return mount;
    }

    @Test
    void startWritesDefaultsReadsChangesAndRegistersPackets() throws Exception {
        Path config = Path.of("config/epicka.json");
        Files.deleteIfExists(config);
        new Epicka();
        assertTrue(Files.readString(config).contains("\"enableSummonIndoors\": false"));
        Files.writeString(config, "{\"mountSummonCooldownSeconds\": 9}");
        new Epicka();
        assertEquals(9, Config.mountSummonCooldownSeconds);
        Files.delete(config);
        assertEquals(List.of(0, 1, 2, 3, 4, 5), PacketMount.CHANNEL.messages.values().stream().map(m -> m.id).sorted().toList());
    }

    @Test
    void listKeyOpensScreenWithEnabledNames() throws Exception {
        play("press list", "tick");
        assertEquals(List.of("Swift", "Wing", "Fin", "Mule", "Odd"), Minecraft.m_91087_().f_91080_.m_6702_().stream().map(b -> b.m_6035_().getString()).toList());
    }

    @Test
    void pickingNameSummonsTagsAndSeats() throws Exception {
        play("press list", "tick", "click Swift");
        LivingEntity mount = (LivingEntity) mount();
        assertSame(mount, host.player.m_20202_());
        assertEquals(0.45, mount.m_21133_(Attributes.f_22279_), 1e-9);
        assertEquals(2.0, mount.loaded.get("Variant"));
        assertTrue(Files.readString(file()).contains("\"lastSummonedMount\": \"Swift\""));
    }

    @Test
    void quickMountKeySummonsLastMountAgain() throws Exception {
        play();
        Entity first = summon("Wing", "press quick", "tick");
        assertTrue(first.m_213877_());
        assertEquals("Wing", mount().getPersistentData().m_128461_("RpgMounts_ConfigName"));
    }

    @Test
    void dismountKeyRemovesMount() throws Exception {
        play();
        Entity mount = summon("Swift", "press dismount", "tick");
        assertTrue(mount.m_213877_());
        assertNull(host.player.m_20202_());
    }

    @Test
    void ridingInputMovesMountNextTickAndJumpsOncePerPress() throws Exception {
        play();
        Entity mount = summon("Swift", "keys 1 0 true false", "tick");
        // One tick with forward input moves the mount's third coordinate from 0.5 to 0.95, that is
        // 0.45 in one step.
        assertEquals(0.95, mount.m_20189_(), 1e-6);
        host.run("tick");
        // The held jump gives an upward motion of 0.42 on the next tick.
        assertEquals(0.42, mount.m_20184_().f_82480_, 1e-9);
        Config.multiplyMountGravity = 2;
        host.run("tick");
        // With gravity doubled, the next tick takes 0.16 off, from 0.42 to 0.26, which is twice
        // 0.08.
        assertEquals(0.26, mount.m_20184_().f_82480_, 1e-9);
        host.run("tick 9");
        // Jump is still held, yet nine more ticks bring the mount back to 1 on the second
        // coordinate, so a held key jumps only once.
        assertEquals(1, mount.m_20186_(), 1e-9);
    }

    @Test
    void groundMountStepsUpBlockAhead() throws Exception {
        play("block 0 1 2 stone");
        // A stone block two steps ahead on the forward axis gives the ground mount an upward
        // motion of 0.5 within two ticks.
        assertEquals(0.5, summon("Swift", "keys 1 0 false false", "tick 2").m_20184_().f_82480_, 1e-9);
    }

    @Test
    void leavingDespawnsOrReseatsWhenSneakDismountIsOff() throws Exception {
        play();
        assertTrue(summon("Swift", "leave", "tick").m_213877_());
        Config.enableSneakDismount = false;
        assertSame(summon("Swift", "leave", "tick"), host.player.m_20202_());
    }

    @Test
    void logoutRemovesMount() throws Exception {
        play();
        assertTrue(summon("Swift", "logout").m_213877_());
    }

    @Test
    void mountingOnlyOwnedMobTurnsOffItsAi() throws Exception {
        play();
        Mob mount = (Mob) summon("Swift");
        assertTrue(mount.noAi && mount.persistenceRequired);
        Mob stray = (Mob) mount.type.m_20615_(host.level);
        host.player.m_7998_(stray, true);
        assertFalse(stray.noAi || stray.persistenceRequired);
    }

    @Test
    void summonRefusals() throws Exception {
        // The stone block overhead makes the first summon fail with a red message. The single
        // carrot is short of Mule's cost of two.
        play("block 0 5 0 stone", "give minecraft:carrot 1");
        assertNull(summon("Swift"));
        assertEquals(ChatFormatting.RED, host.player.messages.get(0).style());
        host.run("block 0 5 0 air");
        assertNull(summon("Nope"));
        assertNull(summon("Old"));
        assertNull(summon("Mule"));
        assertEquals("[Epicka] You need 2x Carrot", host.player.messages.get(1).getString());
        host.run("give minecraft:carrot 2");
        Config.mountBlacklist = List.of("minecraft:horse");
        assertNull(summon("Mule"));
        Config.mountBlacklist = List.of();
        // Three carrots are held now and this summon spends two, so the next Mule finds only one
        // and is refused.
        assertNotNull(summon("Mule"));
        assertNull(summon("Mule"));
        assertNotNull(summon("Odd"));
        Config.mountSummonCooldownSeconds = 5;
        // With a cooldown of 5 seconds the Swift summon is refused, so the player's mount is still
        // Odd.
        assertEquals("Odd", summon("Swift").getPersistentData().m_128461_("RpgMounts_ConfigName"));
    }

    @Test
    void flyingRisesGlidesAndDivesWhileAquaticSwims() throws Exception {
        play("keys 0 0 true false");
        Entity mount = summon("Wing", "tick");
        // With jump held, the flying mount rises at 0.5 and then at 0.46 a tick later. With sneak
        // held instead, it goes down at 0.5.
        assertEquals(0.5, mount.m_20184_().f_82480_);
        host.run("tick");
        assertEquals(0.46, mount.m_20184_().f_82480_, 1e-9);
        host.run("keys 0 0 false true");
        host.run("tick");
        assertEquals(-0.5, mount.m_20184_().f_82480_);
        play("block 0 1 0 water", "keys 1 0 true false");
        mount = summon("Fin", "tick");
        // In water, with forward and jump held, the aquatic mount moves at 0.3 both upward and
        // forward.
        assertEquals(0.3, mount.m_20184_().f_82480_, 1e-9);
        assertEquals(0.3, mount.m_20184_().f_82481_, 1e-9);
    }

    @Test
    void groundSpeedFactorsAndDiagonalInput() throws Exception {
        play("block 0 1 0 water", "keys 1 0 false false");
        Config.mountLavaSpeedFactor = 0.25;
        Config.mountPowderSnowSpeedFactor = 0.125;
        Entity mount = summon("Swift", "tick");
        // 0.45 times the water factor of 0.5 is 0.225. The lava and powder snow factors set above
        // give 0.1125 and 0.05625.
        assertEquals(0.225, mount.m_20184_().f_82481_, 1e-9);
        host.run("block 0 1 0 lava");
        host.run("tick");
        assertEquals(0.1125, mount.m_20184_().f_82481_, 1e-9);
        host.run("block 0 1 0 powder_snow");
        host.run("tick");
        assertEquals(0.05625, mount.m_20184_().f_82481_, 1e-9);
        host.run("block 0 1 0 air");
        host.run("keys 1 1 false false");
        host.run("tick");
        // Forward and left together still come to 0.45 horizontally, about 0.318 on each axis, so
        // diagonal input keeps the same speed.
        assertEquals(0.45, Math.hypot(mount.m_20184_().f_82479_, mount.m_20184_().f_82481_), 1e-6);
    }

    @Test
    void leftMountDespawnsInWaterLavaAndPowderSnowUnlessAquaticInWater() throws Exception {
        play("block 0 1 0 water");
        Config.enableSneakDismount = false;
        // An aquatic mount left in water stays under the player when sneak dismount is off.
        assertSame(summon("Fin", "leave", "tick"), host.player.m_20202_());
        for (String block : new String[] {"water", "lava", "powder_snow"}) {
            host.run("block 0 1 0 " + block);
            // A ground mount left in water, lava or powder snow despawns even with sneak dismount
            // off.
            assertTrue(summon("Swift", "leave", "tick").m_213877_());
        }
    }
}

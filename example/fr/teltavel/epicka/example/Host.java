// The host's part, where Forge is not served: it starts the mod, connects one player and runs ticks.
package fr.teltavel.epicka.example;

import fr.teltavel.epicka.*;
import fr.teltavel.epicka.client.*;
import fr.teltavel.epicka.entity.*;

import java.nio.charset.*;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.player.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.network.*;
import net.minecraftforge.registries.*;

/**
 * The usage text is printed whenever a command is unknown, lacks words or has a value that fails
 * to parse, and the status line still follows it.
 */
public class Host {
    private static final String USAGE = "usage: block X Y Z stone|water|lava|powder_snow|air | give ITEM COUNT | look YAW PITCH"
            + " | keys FORWARD LEFT JUMP SNEAK | leave | press list|quick|dismount | click NAME | tick [N] | logout";
    /**
     * These are the names the block command accepts. Any other name looks up null, which known()
     * turns into the usage message.
     */
    private static final Map<String, Blocks.Block> BLOCKS = Map.of("stone", Blocks.f_50069_, "water", Blocks.f_49990_,
            "lava", Blocks.f_49991_, "powder_snow", Blocks.f_152499_, "air", Blocks.f_50016_);
    /**
     * The tests read these two fields directly to place blocks and to check the player.
     */
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player;
    private final Minecraft client = Minecraft.m_91087_();
    /**
     * The last mount seen in MountController.controlledMounts. It is kept after that map drops the
     * entry, so the status line can still show the mount as removed.
     */
    private Entity mount;

    /**
     * Order matters here. new Epicka() loads the settings and registers the packets, then the
     * Forge bus handlers are registered. A fresh Options is installed before the key event is
     * posted, so the three mod keys land in this host's list and not in one left on the shared
     * Minecraft instance by an earlier host.
     */
    public Host(String name) {
        new Epicka();
        MinecraftForge.EVENT_BUS.register(MountController.class);
        MinecraftForge.EVENT_BUS.register(MountInputHandler.class);
        client.f_91066_ = new Minecraft.Options();
        IEventBus modBus = new IEventBus();
        modBus.register(MountKeys.class);
        modBus.post(new RegisterKeyMappingsEvent(client.f_91066_));
        // Lays a 64 by 64 stone floor at height 0, with x and z running from -32 to 31.
        for (int x = -32; x < 32; x++) for (int z = -32; z < 32; z++) level.setBlock(new BlockPos(x, 0, z), Blocks.f_50069_);
        // Builds the UUID from the name the way offline-mode servers do, so the same name always
        // gives the same player file.
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        player = new ServerPlayer(level, id, name);
        player.m_7678_(0.5, 1, 0.5, 0, 0);
        level.m_7967_(player);
        // The client player shares the server player's UUID and name but lives in its own Level.
        client.f_91074_ = new LocalPlayer(new Level(true), id, name);
        // Clears any screen that an earlier host left open on the shared client.
        client.m_91152_(null);
        // Points packet delivery at this player.
        PacketDistributor.connection = player;
    }

    public static void main(String[] args) {
        // The first argument names the player and defaults to Steve.
        Host host = new Host(args.length > 0 ? args[0] : "Steve");
        System.out.println("player " + host.player.m_7755_().getString() + " " + host.player.m_20148_());
        for (Scanner in = new Scanner(System.in, StandardCharsets.UTF_8); in.hasNextLine(); ) {
            String line = in.nextLine().trim();
            // Blank lines are skipped, so they print neither the usage nor the status.
            if (!line.isEmpty()) host.run(line);
        }
    }

    /** Runs one command, then prints the status. */
    public void run(String line) {
        // The line is already trimmed, so words[0] is the command even when the words are split by
        // runs of whitespace.
        String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                // A bad number throws NumberFormatException, which is a kind of
                // IllegalArgumentException, so it is caught below and prints the usage.
                case "block" -> level.setBlock(new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3])), known(BLOCKS.get(words[4])));
                case "give" -> player.m_150109_().m_36054_(new ItemStack(known(ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(words[1]))), Integer.parseInt(words[2])));
                case "look" -> {
                    player.m_146922_(Float.parseFloat(words[1]));
                    player.m_146926_(Float.parseFloat(words[2]));
                }
                case "keys" -> {
                    LocalPlayer.Input input = client.f_91074_.f_108618_;
                    // The forward and left values go to the client input as given, so "keys 1 1"
                    // asks for a diagonal.
                    input.f_108567_ = Float.parseFloat(words[1]);
                    input.f_108566_ = Float.parseFloat(words[2]);
                    // flag accepts only the exact words true and false. The sneak value sets the
                    // sneak key's down state, not a field of the input.
                    input.f_108572_ = flag(words[3]);
                    client.f_91066_.f_92090_.m_7249_(flag(words[4]));
                }
                case "leave" -> player.m_8127_();
                case "press" -> {
                    // Finds the mod key whose name ends in the given word. Pressing it down and
                    // then up records one click, which a later tick consumes, so press has no
                    // effect until tick runs.
                    KeyMapping key = client.f_91066_.keys.stream().filter(k -> k.name.equals("key.epicka." + words[1])).findFirst().orElseThrow();
                    key.m_7249_(true);
                    key.m_7249_(false);
                }
                // The name is everything after the word click, so button names with spaces still
                // match. When no screen is open, known() rejects the null screen.
                case "click" -> known(client.f_91080_).m_6702_().stream().filter(b -> b.m_6035_().getString().equals(line.substring(5).trim()))
                        .findFirst().orElseThrow().m_5691_();
                case "tick" -> {
                    // Runs N ticks, one by default. A count of zero or less runs none.
                    for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                        client.f_91074_.vehicle = player.m_20202_(); // what the server tells the client
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent());
                        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(player));
                    }
                }
                case "logout" -> MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
                default -> throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException | NoSuchElementException e) {
            System.out.println(USAGE);
        }
        Entity ridden = player.m_20202_();
        // getOrDefault keeps the previous mount when the player has no entry. A despawned mount is
        // therefore still reported, marked removed, until a new one replaces it.
        mount = MountController.controlledMounts.getOrDefault(player.m_20148_(), mount);
        System.out.println("player at " + position(player) + " riding " + (ridden == null ? "nothing" : ridden.type.id() + " #" + ridden.id)
                + (mount == null ? "" : " | mount #" + mount.id + " " + mount.type.id() + " at " + position(mount) + " motion " + mount.m_20184_()
                        + (mount.m_213877_() ? " removed" : ""))
                + (client.f_91080_ == null ? "" : " | screen " + client.f_91080_.m_6702_().stream().map(b -> b.m_6035_().getString()).toList()));
    }

    private static Vec3 position(Entity entity) {
        return new Vec3(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    /**
     * Turns a null lookup into IllegalArgumentException so that run answers it with the usage
     * text.
     */
    private static <T> T known(T value) {
        if (value == null) throw new IllegalArgumentException();
        return value;
    }

    /**
     * Case matters here, so True or 1 is rejected with IllegalArgumentException.
     */
    private static boolean flag(String word) {
        if (!word.matches("true|false")) throw new IllegalArgumentException();
        return word.equals("true");
    }
}

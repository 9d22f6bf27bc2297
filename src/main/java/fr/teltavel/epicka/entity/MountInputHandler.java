/*
 * Runs on the client each tick. It sends a request packet for each press of the mod's list,
 * quick-mount and dismount keys. While the player rides something, it also reports movement, jump
 * and swim state to the server as a PacketMountControl, keeping the last sent values in static
 * fields so unchanged idle input is not resent.
 */
package fr.teltavel.epicka.entity;

import fr.teltavel.epicka.client.MountKeys;
import fr.teltavel.epicka.network.PacketDismountRequest;
import fr.teltavel.epicka.network.PacketMount;
import fr.teltavel.epicka.network.PacketMountControl;
import fr.teltavel.epicka.network.PacketMountListRequest;
import fr.teltavel.epicka.network.PacketQuickMountRequest;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "epicka", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MountInputHandler {

    /**
     * Last values sent to the server. They are reset whenever the player is not riding, so the
     * first input after mounting is compared with neutral input.
     */
    private static float lastForward = 0;
    private static float lastSideways = 0;
    private static boolean lastJump = false;
    private static boolean lastSwim = false;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // The mod's keys work on foot too, so they are read before the riding check.
        while (MountKeys.OPEN_LIST.m_90859_()) PacketMountListRequest.send();
        while (MountKeys.QUICK_MOUNT.m_90859_()) PacketQuickMountRequest.send();
        while (MountKeys.DISMOUNT.m_90859_()) PacketDismountRequest.send();

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // With no player or no vehicle, no control packet is sent and the stored state returns to
        // neutral.
        if (player == null || player.m_20202_() == null) {
            lastForward = 0;
            lastSideways = 0;
            lastJump = false;
            lastSwim = false;
            return;
        }

        float forward = player.f_108618_.f_108567_;
        float sideways = player.f_108618_.f_108566_;
        boolean jump = player.f_108618_.f_108572_;
        // Swim comes from a key mapping's held state rather than from the movement input.
        boolean swim = Minecraft.m_91087_().f_91066_.f_92090_.m_90857_();

        // Sends when any value changed or while forward or sideways is nonzero, so held movement
        // is resent every tick. e.g. releasing all keys sends one all-zero packet and then
        // nothing.
        if (forward != lastForward || sideways != lastSideways || jump != lastJump || swim != lastSwim || forward != 0 || sideways != 0) {
            PacketMount.sendToServer(new PacketMountControl(forward, sideways, jump, swim));
            lastForward = forward;
            lastSideways = sideways;
            lastJump = jump;
            lastSwim = swim;
        }
    }
}

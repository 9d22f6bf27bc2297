package fr.teltavel.epicka.client;

import fr.teltavel.epicka.network.PacketUiMountRequest;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// The player's enabled mounts; pressing one's button summons it.
public class MountListScreen extends Screen {
    private final List<String> names;

    public MountListScreen(List<String> names) {
        super(Component.m_237113_("Mounts"));
        this.names = names;
    }

    /** Kept apart from the packet so that the server never loads client classes. */
    public static void open(List<String> names) {
        Minecraft.m_91087_().m_91152_(new MountListScreen(names));
    }

    @Override
    protected void m_7856_() {
        for (int i = 0; i < names.size(); i++) {
            String name = names.get(i);
            m_142416_(Button.m_253074_(Component.m_237113_(name), button -> {
                PacketUiMountRequest.send(name);
                m_7379_();
            }).m_252987_(f_96543_ / 2 - 100, 40 + i * 24, 200, 20).m_253136_());
        }
    }
}

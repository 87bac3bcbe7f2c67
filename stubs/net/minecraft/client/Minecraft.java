// Stand-in host (stubs/): the real game can't be had here; the client: its player, screen, font and the screen factories and
// renderer providers registered while loading. Each tick the open menu copy follows the server's.
package net.minecraft.client;

import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class Minecraft {
    private static Minecraft instance;
    public Player player;
    public Screen screen;
    public final Font font = new Font();
    public final MultiPlayerGameMode gameMode = new MultiPlayerGameMode(this);
    public Map<MenuType<?>, RegisterMenuScreensEvent.ScreenConstructor<?, ?>> screens;
    public Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> renderers;

    public static Minecraft getInstance() {
        return instance;
    }

    public static Minecraft start() {
        return instance = new Minecraft();
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Every screen is initialised at a fixed 640 by 360 here, where the game uses the window's
        // scaled size.
        if (screen != null) screen.init(this, 640, 360);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenuScreen(AbstractContainerMenu server, Component title) {
        AbstractContainerMenu copy = server.getType().create(server.containerId, player.inventory);
        copy.copyFrom(server);
        setScreen(((RegisterMenuScreensEvent.ScreenConstructor) screens.get(server.getType())).create(copy, player.inventory, title));
    }

    public void tick() {
        // The open screen's menu copy is refreshed by copying the player's menu directly each
        // tick, where the game syncs it through network packets.
        if (screen instanceof AbstractContainerScreen<?> open && player.containerMenu != null && open.getMenu().containerId == player.containerMenu.containerId) {
            open.getMenu().copyFrom(player.containerMenu);
        }
        if (screen != null) screen.tick();
    }
}

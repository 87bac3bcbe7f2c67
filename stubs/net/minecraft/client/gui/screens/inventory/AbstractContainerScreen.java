// Stand-in host (stubs/): the real game can't be had here; a menu screen: background, widgets, the active slots' items and the
// labels offset by leftPos and topPos, then the hovered slot's or button's tooltip.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int imageWidth, imageHeight, leftPos, topPos, titleLabelY = 6, inventoryLabelY;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        inventoryLabelY = imageHeight - 94;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public void tick() {
        containerTick();
    }

    protected void containerTick() {
    }

    protected abstract void extractBackground(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick);

    protected void extractLabels(GuiGraphicsExtractor gui, int mouseX, int mouseY) {
        gui.text(font, title.getString(), 8, titleLabelY, 0xFF404040, false);
        gui.text(font, "Inventory", 8, inventoryLabelY, 0xFF404040, false);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick) {
        extractBackground(gui, mouseX, mouseY, partialTick);
        super.extractRenderState(gui, mouseX, mouseY, partialTick);
        gui.translate(leftPos, topPos);
        for (Slot slot : menu.slots) if (slot.isActive()) gui.item(font, slot.getItem(), slot.x, slot.y);
        extractLabels(gui, mouseX, mouseY);
        gui.translate(-leftPos, -topPos);
    }

    protected void extractTooltip(GuiGraphicsExtractor gui, int mouseX, int mouseY) {
        for (Slot slot : menu.slots) {
            int x = mouseX - leftPos - slot.x, y = mouseY - topPos - slot.y;
            if (slot.isActive() && slot.hasItem() && x >= 0 && y >= 0 && x < 16 && y < 16) {
                Component name = slot.getItem().get(DataComponents.CUSTOM_NAME);
                // Without a custom name the tooltip shows the item's registry id, where the game
                // shows the item's display name.
                gui.tooltip(font, name != null ? name : Component.literal(BuiltInRegistries.ITEM.getKey(slot.getItem().getItem()).toString()), mouseX, mouseY);
                return;
            }
        }
        for (Button button : children()) {
            if (button.visible && button.isMouseOver(mouseX, mouseY) && button.getTooltip() != null) gui.tooltip(font, button.getTooltip().message(), mouseX, mouseY);
        }
    }
}

/*
 * Shows the machine menu as a custom screen whose layout depends on the synced machine type in
 * menu.data slot 0: 0 is the filament processor, 1 the printer, 2 the multicolor printer. The
 * printer list comes either from the built-in catalog or from models on the USB item in slot 7,
 * four entries per page. Buttons keep page and selection in local fields, updateButtons reconciles
 * them with the menu every tick, and the start button sends the chosen entry to the server as a
 * menu button id. Labels and background are redrawn each frame from menu.data.
 */
package net.midemex.printers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class MachineScreen extends AbstractContainerScreen<MachineMenu> {
    /**
     * selected is an absolute entry index, not a row, with -1 for none; style is the catalog
     * pattern 0 to 2.
     */
    private boolean usb = false; private int page = 0, style = 0, selected = -1; private Button previous, next, catalog, drive, start, pattern; private final List<Button> buttons = new ArrayList<>();
    /**
     * Moving the default labels far off screen hides them; extractLabels draws its own.
     */
    public MachineScreen(MachineMenu menu, Inventory inv, Component title) { super(menu, inv, title, 344, 254); inventoryLabelY = -1000; titleLabelY = -1000; }
    private int count() { return usb ? UsbModels.files(menu.container.getItem(7)).size() : Printers.PRINTS.length; }
    /**
     * Status text when the selected USB model cannot start: the first used dye with no matching
     * spool in slots 0 or 4 to 6 (multicolor) or slot 0 alone, or a generic message when all are
     * loaded.
     */
    private String missing() { Dcprint model = model(); if (model == null) return "Missing color"; boolean[] used = model.usedDyes(); for (int d = 0; d < 16; d++) if (used[d]) { boolean ok = false; for (int slot : menu.data.get(0) == 2 ? new int[]{0,4,5,6} : new int[]{0}) if (Printers.COLORS[d].equals(Printers.color(menu.container.getItem(slot), Printers.SPOOLS))) ok = true; if (!ok) return "Need " + Printers.COLORS[d].replace('_', ' '); } return "Check selected model"; }
    /**
     * Null in catalog mode or when the selection is out of range for the current drive contents.
     */
    private Dcprint model() { var files = UsbModels.files(menu.container.getItem(7)); return usb && selected >= 0 && selected < files.size() ? files.get(selected).model() : null; }
    private String color(int slot) { String value = Printers.color(menu.container.getItem(slot), Printers.SPOOLS); return value == null ? "Empty" : value.replace('_', ' '); }
    private Button add(String label, int x, int y, int w, int h, Consumer<Button> action) { return addRenderableWidget(Button.builder(Component.literal(label), action::accept).bounds(leftPos + x, topPos + y, w, h).build()); }
    /**
     * init can run again, for example on resize, so the row list is cleared before the rows are
     * added anew.
     */
    @Override protected void init() { super.init(); buttons.clear(); catalog = add("Catalog", 10, 26, 75, 18, w -> { usb = false; page = 0; selected = -1; updateButtons(); }); drive = add("USB models", 89, 26, 79, 18, w -> { usb = true; page = 0; selected = -1; updateButtons(); });
        // index is copied per iteration so each row selects its own entry: row 2 on page 1 selects
        // 6.
        for (int i = 0; i < 4; i++) { int index = i; buttons.add(add("", 10, 48 + i * 18, 158, 17, w -> { selected = page * 4 + index; updateButtons(); })); }
        // The last page is (count - 1) / 4, so 9 entries stop next at page 2.
        previous = add("<", 10, 121, 18, 16, w -> { page = Math.max(0, page - 1); updateButtons(); }); next = add(">", 150, 121, 18, 16, w -> { page = Math.min(Math.max(0, (count() - 1) / 4), page + 1); updateButtons(); });
        // USB entries are sent as 1000 + index, catalog entries as index + style * 100, so catalog
        // entry 3 in style 2 sends 203.
        start = add("Print selected", 10, 151, 103, 16, w -> { if (selected >= 0) minecraft.gameMode.handleInventoryButtonClick(menu.containerId, usb ? 1000 + selected : selected + style * 100); });
        pattern = add("", 117, 151, 51, 16, w -> { style = (style + 1) % 3; updateButtons(); }); updateButtons(); }
    /**
     * Clamps page and drops the selection when the list shrinks, for example after the drive is
     * removed. Start is active only with a selection, no running job (slot 1 is -1) and an empty
     * output slot 1. Each row shows a marker, the name cut to 86 pixels, seconds and cost. The
     * pattern button exists only for multicolor catalog prints, and style falls back to 0 on other
     * machines.
     */
    private void updateButtons() { boolean printer = menu.data.get(0) > 0; int count = count(); page = Math.min(page, Math.max(0, (count - 1) / 4)); if (selected >= count) selected = -1; catalog.visible = previous.visible = next.visible = start.visible = drive.visible = printer; catalog.active = usb; drive.active = !usb; previous.active = page > 0; next.active = (page + 1) * 4 < count; var files = UsbModels.files(menu.container.getItem(7)); for (int i = 0; i < 4; i++) { int id = page * 4 + i; var button = buttons.get(i); button.visible = printer && id < count; if (button.visible) { String name = usb ? files.get(id).model().name() : Printers.PRINTS[id].replace('_', ' '); int secs = usb ? files.get(id).model().seconds() : Printers.SECONDS[id]; int cost = usb ? files.get(id).model().cost() : Printers.COST[id]; button.setMessage(Component.literal((id == selected ? "> " : "") + font.plainSubstrByWidth(name, 86) + " " + secs + "s " + cost + "u")); } } if (model() == null) start.setTooltip(null); start.active = selected >= 0 && menu.data.get(1) == -1 && menu.container.getItem(1).isEmpty(); pattern.visible = printer && menu.data.get(0) == 2 && !usb; pattern.setMessage(Component.literal(new String[]{"Stripe", "Check", "Accent"}[style])); if (menu.data.get(0) != 2) style = 0; }
    /**
     * Runs every tick so buttons follow synced data and slot contents.
     */
    @Override protected void containerTick() { super.containerTick(); updateButtons(); }
    /**
     * Slot frames follow the type: the processor shows slots 0 to 3, printers show 0, 1 and 7,
     * plus 4 to 6 on multicolor. The progress bar fills 144 * (total - left) / total pixels: 30 s
     * total with 12 s left gives 86. It is drawn only while a job runs and total is positive,
     * which keeps the division off zero.
     */
    public void extractBackground(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick) { gui.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xff101923); gui.fill(leftPos + 1, topPos + 1, leftPos + imageWidth - 1, topPos + 21, 0xff244350); gui.fill(leftPos + 7, topPos + 24, leftPos + 172, topPos + 169, 0xff1d2b38); gui.fill(leftPos + 176, topPos + 24, leftPos + 337, topPos + 158, 0xff1d2b38); int type = menu.data.get(0); for (int i = 0; i < 8; i++) { boolean show = type == 0 ? i <= 3 : i == 0 || i == 1 || i == 7 || type == 2 && (i == 4 || i == 5 || i == 6); if (!show) continue; int x = MachineMenu.slotX(i, type), y = MachineMenu.slotY(i, type); gui.fill(leftPos + x - 1, topPos + y - 1, leftPos + x + 17, topPos + y + 17, 0xff738b96); gui.fill(leftPos + x, topPos + y, leftPos + x + 16, topPos + y + 16, 0xff0d141b); } for (int y : new int[]{172,190,208,230}) for (int x = 0; x < 9; x++) { gui.fill(leftPos + 88 + x * 18, topPos + y - 1, leftPos + 106 + x * 18, topPos + y + 17, 0xff435563); gui.fill(leftPos + 89 + x * 18, topPos + y, leftPos + 105 + x * 18, topPos + y + 16, 0xff14212c); } int total = menu.data.get(3), left = menu.data.get(2); gui.fill(leftPos + 184, topPos + 113, leftPos + 328, topPos + 119, 0xff0d141b); if (menu.data.get(1) != -1 && total > 0) gui.fill(leftPos + 184, topPos + 113, leftPos + 184 + 144 * Math.max(0, total - left) / total, topPos + 119, 0xff40c9aa); }
    /**
     * While a job runs the status shows its seconds left; otherwise status slot 4 indexes the
     * messages, capped at 4, with 3 reporting the missing dye. Spool amount is 100 minus damage.
     * Pages round up as (count + 3) / 4, at least 1. The selected USB model sets the start tooltip
     * here, and updateButtons clears it once no model is selected.
     */
    protected void extractLabels(GuiGraphicsExtractor gui, int mouseX, int mouseY) { text(gui, menu.data.get(0) == 2 ? "Multicolor Printer" : menu.data.get(0) == 1 ? "3D Printer" : "Filament Processor", 10, 7, 0xffeaf5f7); boolean printer = menu.data.get(0) > 0; int job = menu.data.get(1), status = menu.data.get(4); String msg = job != -1 ? "Printing: " + menu.data.get(2) + "s" : new String[]{"Ready", "Collect the output", "Invalid USB model", missing(), "Low filament"}[Math.min(4, status)]; text(gui, msg, 184, 28, status > 0 && job == -1 ? 0xffff998c : 0xff72dfbf); if (printer) { text(gui, "Filament", 184, 43, 0xff9cb8c6); for (int slot : menu.data.get(0) == 2 ? new int[]{0,4,5,6} : new int[]{0}) { int x = MachineMenu.slotX(slot, menu.data.get(0)), y = MachineMenu.slotY(slot, menu.data.get(0)); text(gui, font.plainSubstrByWidth(color(slot), 65), x - 4, y - 10, 0xffeaf5f7); if (Printers.color(menu.container.getItem(slot), Printers.SPOOLS) != null) text(gui, 100 - menu.container.getItem(slot).getDamageValue() + "u", x + 21, y + 5, 0xff9cb8c6); } text(gui, "Output", 233, 125, 0xff9cb8c6); text(gui, "USB", 302, 125, 0xff9cb8c6); text(gui, "Page " + (page + 1) + " / " + Math.max(1, (count() + 3) / 4), 43, 125, 0xff9cb8c6); var model = model(); if (model != null) { int[] units = model.requiredUnits(); boolean[] used = model.usedDyes(); StringBuilder req = new StringBuilder(); for (int d = 0; d < 16; d++) if (used[d]) req.append(req.length() > 0 ? ", " : "").append(Printers.COLORS[d].replace('_', ' ')).append(' ').append(units[d]); String txt = req.toString(); start.setTooltip(Tooltip.create(Component.literal("Required filament: " + txt + " units. All used colors must be loaded."))); text(gui, font.plainSubstrByWidth(txt, 150), 10, 140, 0xff72dfbf); } else if (usb && count() == 0) { text(gui, "Insert USB containing", 16, 67, 0xff9cb8c6); text(gui, "valid .dcprint models", 16, 81, 0xff9cb8c6); } else if (selected < 0) text(gui, "Select a model to print", 10, 140, 0xff9cb8c6); } else { wrap(gui, "Load plastic here or above the processor. 30s makes 2 loose bundles. One bundle and one empty spool wind a full spool in 10s.", 14, 38, 150); wrap(gui, "Wear a gas mask within 4 blocks when processing plastic.", 14, 117, 150); text(gui, "Plastic", 186, 52, 0xff9cb8c6); text(gui, "Empty", 262, 52, 0xff9cb8c6); text(gui, "Loose", 186, 84, 0xff9cb8c6); text(gui, "Full", 236, 126, 0xff9cb8c6); } text(gui, "Inventory", 10, 183, 0xff9cb8c6); }
    private void text(GuiGraphicsExtractor gui, String text, int x, int y, int color) { gui.text(font, text, x, y, color, false); }
    private void wrap(GuiGraphicsExtractor gui, String text, int x, int y, int width) { gui.textWithWordWrap(font, Component.literal(text), x, y, width, 0xffb8cad3); }
    /**
     * The tooltip pass comes after super, so hovered-slot tooltips draw above the screen content.
     */
    @Override public void extractRenderState(GuiGraphicsExtractor gui, int mouseX, int mouseY, float partialTick) { super.extractRenderState(gui, mouseX, mouseY, partialTick); extractTooltip(gui, mouseX, mouseY); }
}

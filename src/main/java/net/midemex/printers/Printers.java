/*
 * Declares the mod's registries and all of its blocks, items, block entities, menu, effect and
 * creative tab, then attaches them to the mod event bus when the loader constructs the class.
 * Fixed entries are registered by the field initializers. The static block then loops over COLORS
 * and PRINTS to register per-colour plastic, spools, loose filament, lamps and printed products.
 * Each of these is recorded in a keyed map so other code can find an item by colour or print name.
 * SECONDS and COST line up with PRINTS by index, and color() maps a stack back to its key in any
 * of those maps.
 */
package net.midemex.printers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("midemex3dprinters")
public class Printers {

    public static final String ID = "midemex3dprinters";

    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(ID);
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(ID);
    public static final DeferredRegister<BlockEntityType<?>> BES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, ID);
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, ID);
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, ID);
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ID);

    public static final String[] COLORS = {
            "white", "orange", "magenta", "light_blue", "yellow", "lime",
            "pink", "gray", "light_gray", "cyan", "purple", "blue",
            "brown", "green", "red", "black", "clear"};

    /**
     * The position of each print in this array is the index used for SECONDS and COST.
     */
    public static final String[] PRINTS = {
            "star_charm", "mini_duck", "gear", "whistle", "canteen",
            "printed_lamp", "vase", "sunglasses", "flower_pot",
            "rocket", "robot", "tiny_castle",
            "pencil_cup", "desk_organizer", "phone_stand",
            "keychain", "heart_charm", "moon_charm",
            "dice", "chess_pawn", "chess_rook", "trophy",
            "mini_cat", "mini_frog", "mini_turtle",
            "toy_car", "toy_boat", "flower", "butterfly", "snowflake"};

    // Print time in seconds and filament cost, one entry per PRINTS entry.
    public static final int[] SECONDS = {
            15, 25, 40, 60, 120, 300, 180, 90, 150, 120,
            150, 240, 120, 240, 90, 20, 20, 25, 45, 60,
            90, 180, 60, 60, 90, 120, 120, 60, 60, 45};
    /**
     * Both arrays are read by index. For example, index 0 (star_charm) takes 15 seconds and costs
     * 3, while index 5 (printed_lamp) takes 300 seconds and costs 50.
     */
    public static final int[] COST = {
            3, 5, 8, 12, 25, 50, 30, 15, 25, 20,
            25, 40, 20, 40, 15, 4, 4, 5, 8, 10,
            15, 30, 10, 10, 15, 20, 20, 10, 10, 8};

    /**
     * Keyed by colour name. A LinkedHashMap keeps the COLORS order, and color() scans entries in
     * that order.
     */
    public static final Map<String, DeferredItem<Item>> SPOOLS =
            new LinkedHashMap<>();
    public static final Map<String, DeferredItem<Item>> LOOSE =
            new LinkedHashMap<>();
    public static final Map<String, DeferredBlock<Block>> PLASTIC =
            new LinkedHashMap<>();
    public static final Map<String, DeferredBlock<Block>> LAMPS =
            new LinkedHashMap<>();
    /**
     * Keyed by the bare print name, such as "rocket", even though the registered id is
     * "multicolor_rocket".
     */
    public static final Map<String, DeferredItem<? extends Item>> MULTIPRODUCTS =
            new LinkedHashMap<>();
    /**
     * Keyed by the full registered id, such as "red_gear", so it holds 17 colours times 30 prints,
     * or 510 entries.
     */
    public static final Map<String, DeferredItem<? extends Item>> PRODUCTS =
            new LinkedHashMap<>();

    /**
     * Both printers pass true to MachineBlock, while the filament processor passes false.
     * noOcclusion stops these blocks from hiding the faces of neighbouring blocks.
     */
    public static final DeferredBlock<MachineBlock> PRINTER =
            BLOCKS.registerBlock("printer", props -> new MachineBlock(
                    true, props.strength(3.0F).noOcclusion()));
    public static final DeferredBlock<MachineBlock> MULTICOLOR =
            BLOCKS.registerBlock("multicolor_printer", props -> new MachineBlock(
                    true, props.strength(4.0F).noOcclusion()));
    // Rendered by the block entity, not a baked model, so it is invisible itself.
    public static final DeferredBlock<SculptureBlock> SCULPTURE =
            BLOCKS.registerBlock("custom_sculpture",
                    props -> new SculptureBlock(props.strength(1.0F).noOcclusion()));
    /**
     * The sculpture's item is registered here rather than in the static block.
     * SculptureBlock.setPlacedBy reads this stack's custom data.
     */
    public static final DeferredItem<BlockItem> CUSTOM_PRINT =
            ITEMS.registerSimpleBlockItem("custom_sculpture", SCULPTURE);
    /**
     * The supplier runs at registration time, after blocks exist, so SCULPTURE.get() resolves.
     * This type is valid only on the sculpture block.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SculptureEntity>> SCULPTURE_BE =
            BES.register("sculpture",
                    () -> new BlockEntityType<>(SculptureEntity::new, SCULPTURE.get()));
    public static final DeferredBlock<MachineBlock> PROCESSOR =
            BLOCKS.registerBlock("filament_processor", props -> new MachineBlock(
                    false, props.strength(3.0F).noOcclusion()));
    /**
     * The block falls like sand, and the ColorRGBA value is the dust colour that
     * ColoredFallingBlock is given.
     */
    public static final DeferredBlock<FallingBlock> SAND =
            BLOCKS.registerBlock("plastic_sand", props -> new ColoredFallingBlock(
                    new ColorRGBA(0xD4BE90), props.strength(0.5F).sound(SoundType.SAND)));
    public static final DeferredItem<Item> EMPTY_SPOOL =
            ITEMS.registerSimpleItem("empty_spool");

    public static final DeferredItem<Item> MASK =
            ITEMS.registerItem("gas_mask", props -> new MaskItem(props.stacksTo(1)));
    public static final DeferredHolder<MobEffect, MobEffect> FUMES =
            EFFECTS.register("toxic_fumes", FumesEffect::new);

    /**
     * A single block entity type is shared by all three machine blocks, so each of them gets a
     * MachineEntity.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MachineEntity>> MACHINE =
            BES.register("machine", () -> new BlockEntityType<>(MachineEntity::new,
                    PRINTER.get(), MULTICOLOR.get(), PROCESSOR.get()));
    public static final DeferredHolder<MenuType<?>, MenuType<MachineMenu>> MENU =
            MENUS.register("machine", () -> new MenuType<>(
                    MachineMenu::new, FeatureFlags.DEFAULT_FLAGS));

    /**
     * The bus is the mod event bus. Each DeferredRegister must be attached to it for its entries
     * to be registered. Static initialisation has finished before this runs, so every colour entry
     * already exists.
     */
    public Printers(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BES.register(bus);
        MENUS.register(bus);
        EFFECTS.register(bus);
        TABS.register(bus);
        // The displayItems lambda runs only when the tab's contents are built, so it lists every
        // ITEMS entry, including those added in the static block, in the order getEntries yields
        // them.
        TABS.register("printers", () -> CreativeModeTab.builder()
                .title(Component.literal("Midemex 3D Printers"))
                .icon(() -> new ItemStack(PRINTER.get()))
                .displayItems((params, out) -> ITEMS.getEntries().forEach(
                        entry -> out.accept(entry.get())))
                .build());
    }

    static {
        // This block sits after all field declarations, so the holders and maps it uses are
        // already assigned when it runs.
        ITEMS.registerSimpleBlockItem("printer", PRINTER);
        ITEMS.registerSimpleBlockItem("multicolor_printer", MULTICOLOR);
        ITEMS.registerSimpleBlockItem("filament_processor", PROCESSOR);
        ITEMS.registerSimpleBlockItem("plastic_sand", SAND);
        for (String colour : COLORS) {
            // For example, "cyan" yields the block "cyan_plastic" and, on the next statement, its
            // block item.
            PLASTIC.put(colour, BLOCKS.registerSimpleBlock(
                    colour + "_plastic", () -> BlockBehaviour.Properties.of()
                            .strength(1.5F)));
            ITEMS.registerSimpleBlockItem(colour + "_plastic",
                    PLASTIC.get(colour));
            // Spools stack to one and have a maximum damage of 100.
            SPOOLS.put(colour, ITEMS.registerSimpleItem(colour + "_filament_spool",
                    () -> new Item.Properties().stacksTo(1).durability(100)));
            LOOSE.put(colour, ITEMS.registerSimpleItem(colour + "_loose_filament"));
            // The lamp gives light level 15 in every state. Its item comes from the printed_lamp
            // product below, not from a separate block item.
            LAMPS.put(colour, BLOCKS.registerSimpleBlock(
                    colour + "_printed_lamp", () -> BlockBehaviour.Properties.of()
                            .strength(1.0F)
                            .lightLevel(s -> 15)));
            for (String name : PRINTS) {
                // For example, "lime" with "dice" gives the id "lime_dice".
                String id = colour + "_" + name;
                // The lamp product places this colour's lamp block. Canteens and whistles become
                // single-stack PrintedItems that are told their print name, and every other print
                // is a plain item.
                if (name.equals("printed_lamp")) {
                    PRODUCTS.put(id, ITEMS.registerSimpleBlockItem(id, LAMPS.get(colour)));
                } else if (name.equals("canteen") || name.equals("whistle")) {
                    PRODUCTS.put(id, ITEMS.registerItem(id, props ->
                            new PrintedItem(name, props.stacksTo(1))));
                } else {
                    PRODUCTS.put(id, ITEMS.registerSimpleItem(id));
                }
            }
        }
        // One multicolour variant is registered per print rather than per colour. The lamp places
        // the white lamp block, and every other print becomes a single-stack PrintedItem, unlike
        // the single-colour set where only two prints do.
        for (String name : PRINTS) {
            if (name.equals("printed_lamp")) {
                MULTIPRODUCTS.put(name, ITEMS.registerSimpleBlockItem(
                        "multicolor_" + name, LAMPS.get("white")));
            } else {
                MULTIPRODUCTS.put(name, ITEMS.registerItem(
                        "multicolor_" + name, props -> new PrintedItem(
                                name, props.stacksTo(1))));
            }
        }
    }

    // The key whose item matches the stack, or null if none does.
    public static String color(ItemStack stack, Map<String, ? extends Supplier<? extends Item>> table) {
        // Returns the first key whose item matches. For example, a blue_loose_filament stack
        // checked against LOOSE gives "blue", but checked against SPOOLS it gives null.
        for (Map.Entry<String, ? extends Supplier<? extends Item>> entry : table.entrySet()) {
            if (stack.is(entry.getValue().get())) return entry.getKey();
        }
        return null;
    }

}

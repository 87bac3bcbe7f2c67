// Stand-in host (stubs/): the real game can't be had here; the registries the mod fills or reads.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These registries start empty and hold only what is registered at run time, unlike the game,
 * whose bootstrap fills them with all vanilla entries.
 */
public class BuiltInRegistries {
    private static final Identifier AIR = Identifier.withDefaultNamespace("air");
    public static final Registry<Block> BLOCK = new Registry<>(AIR);
    public static final Registry<Item> ITEM = new Registry<>(AIR);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(null);
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(null);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(null);
    public static final Registry<MenuType<?>> MENU = new Registry<>(null);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(null);
}

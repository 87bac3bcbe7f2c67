// Stand-in replacement of the flash-drive mod, loaded like a mod: it registers the flash drive item
// and its files component, a map of file name to file text.
package dreamcraftcomputers;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod("dreamcraftcomputers")
public class FlashDrives {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("dreamcraftcomputers");
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "dreamcraftcomputers");
    public static final DeferredItem<Item> FLASH_DRIVE =
            ITEMS.registerSimpleItem("flash_drive", () -> new Item.Properties().stacksTo(1));
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Map<String, String>>> DRIVE_FILES =
            COMPONENTS.register("drive_files", DataComponentType::new);

    public FlashDrives(IEventBus bus) {
        ITEMS.register(bus);
        COMPONENTS.register(bus);
    }
}

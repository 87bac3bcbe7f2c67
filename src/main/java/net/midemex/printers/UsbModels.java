/*
 * Reads .dcprint models from a flash drive's file map. The component type is looked up by id in
 * the data component registry at runtime. files() first rejects the whole drive if any entry or
 * size limit fails, then keeps only named, parseable models, sorted by filename.
 */
package net.midemex.printers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

// Reads .dcprint files from a flash drive's file component, if present.
public class UsbModels {

    /**
     * This is the id of the drive's file component. If it is not registered, files() returns an
     * empty list.
     */
    private static final Identifier DRIVE_FILES =
            Identifier.fromNamespaceAndPath("dreamcraftcomputers", "drive_files");

    public record File(String filename, String text, Dcprint model) {}

    public static boolean isDrive(ItemStack stack) {
        // A stack counts as a drive only if its item's registry key string is exactly
        // "dreamcraftcomputers:flash_drive".
        return BuiltInRegistries.ITEM.getKey(stack.getItem())
                .toString().equals("dreamcraftcomputers:flash_drive");
    }

    // Valid models on the drive, sorted by filename. Drives with too many files,
    // too much text or non-string entries yield nothing.
    public static List<File> files(ItemStack stack) {
        if (!isDrive(stack)) return List.of();
        if (!(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(DRIVE_FILES)
                instanceof DataComponentType<?> type)) return List.of();
        Object value = stack.get(type);
        if (!(value instanceof Map<?, ?> map) || map.size() > 12)
            return List.of();
        // The running total of name and text lengths across all entries. For example, 12 files of
        // 1,700 characters each reach 20,400, so the drive yields nothing.
        int chars = 0;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!(entry.getKey() instanceof String name) || !(entry.getValue() instanceof String text))
                return List.of();
            chars += name.length() + text.length();
            if (chars > 20000) return List.of();
        }
        List<File> out = new ArrayList<>();
        // The first pass has already proved that every key and value is a String, so these casts
        // cannot fail.
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String name = (String) entry.getKey();
            String text = (String) entry.getValue();
            // Files with names over 80 characters, or names not ending in ".dcprint", are skipped
            // on their own rather than rejecting the whole drive.
            if (name.length() > 80 || !name.endsWith(".dcprint")) continue;
            Dcprint model = Dcprint.parse(text);
            if (model != null) out.add(new File(name, text, model));
        }
        // For example, "b.dcprint", "a.dcprint" and "notes.txt" give "a.dcprint" then "b.dcprint".
        // The result is an unmodifiable copy.
        out.sort(Comparator.comparing(File::filename));
        return List.copyOf(out);
    }
}

// Stand-in host (stubs/): the real game can't be had here; a kind of item data; its values are kept on the stack as they are.
package net.minecraft.core.component;

public class DataComponentType<T> {
}

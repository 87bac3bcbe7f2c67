// Stand-in host (stubs/): the real game can't be had here; registry access handed to saving; nothing is looked up through it.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        Provider EMPTY = new Provider() {
        };
    }
}

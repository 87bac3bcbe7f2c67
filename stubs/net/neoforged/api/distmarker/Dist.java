// Stand-in host (stubs/): the real game can't be had here; the two sides a mod can load on.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}

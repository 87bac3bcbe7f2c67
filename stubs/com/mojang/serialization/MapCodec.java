// Stand-in host (stubs/): the real game can't be had here; the mod only hands a codec back from codec().
package com.mojang.serialization;

public class MapCodec<A> {
}

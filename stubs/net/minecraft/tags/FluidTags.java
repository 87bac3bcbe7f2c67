// Stand-in host (stubs/): the real game can't be had here; fluid tags; water is the only fluid.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;

public class FluidTags {
    public static final TagKey<FluidState> WATER = new TagKey<>(Identifier.withDefaultNamespace("water"));
}

// Stand-in host (stubs/): the real game can't be had here; a tag by id.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

public record TagKey<T>(Identifier location) {
}

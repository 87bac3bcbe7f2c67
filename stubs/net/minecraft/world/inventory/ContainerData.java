// Stand-in host (stubs/): the real game can't be had here; numbered int values that a menu keeps in step.
package net.minecraft.world.inventory;

public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}

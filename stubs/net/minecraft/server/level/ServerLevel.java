// Stand-in host (stubs/): the real game can't be had here; a server tick advances game time, runs
// each living entity's effects and item cooldowns, then each block entity's ticker, as the game
// orders them, and lets a started client follow.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ServerLevel extends Level {
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (entity instanceof LivingEntity living) living.tickEffects(this);
            if (entity instanceof Player player) player.getCooldowns().tick();
        }
        for (BlockEntity entity : List.copyOf(blockEntities.values())) {
            if (getBlockEntity(entity.getBlockPos()) == entity) tickBlockEntity(entity);
        }
        if (Minecraft.getInstance() != null) Minecraft.getInstance().tick();
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T entity) {
        if (!(entity.getBlockState().getBlock() instanceof BaseEntityBlock block)) return;
        BlockEntityTicker<T> ticker = block.getTicker(this, entity.getBlockState(), (BlockEntityType<T>) entity.getType());
        if (ticker != null) ticker.tick(this, entity.getBlockPos(), entity.getBlockState(), entity);
    }
}

/*
 * Defines the block for both machine kinds. The printer kind fills a 2×2×2 cube of blocks, and
 * PART records each block's offset from the anchor at part 0. Placement first checks that the
 * other seven cells are free, setPlacedBy then fills them, and breaking any part removes the rest.
 * Using any part opens the menu of the MachineEntity at the anchor, and only server-side entities
 * tick.
 */
package net.midemex.printers;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class MachineBlock extends BaseEntityBlock {
	/**
	 * Bit 0 is the x offset, bit 1 the z offset and bit 2 the y offset: part 5 (binary 101) sits
	 * one block up in x and y from the anchor.
	 */
	public static final IntegerProperty PART = IntegerProperty.create("part", 0, 7);
	/**
	 * True gives the 2×2×2 form; false gives a single block that keeps PART at 0.
	 */
	public final boolean printer;

	public MachineBlock(boolean printer, BlockBehaviour.Properties properties) {
		super(properties);
		this.printer = printer;
		registerDefaultState(stateDefinition.any().setValue(PART, 0));
	}

	@Override
	protected MapCodec<? extends BaseEntityBlock> codec() {
		return simpleCodec(properties -> new MachineBlock(false, properties));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(PART);
	}

	public static BlockPos anchor(BlockPos position, BlockState state) {
		int part = state.getValue(PART);
		// Subtracts the offset bits. Part 6 at (10, 65, 4) has z and y set, so its anchor is (10,
		// 64, 3).
		return position.offset(-(part & 1), -((part >> 2) & 1), -((part >> 1) & 1));
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		// Returning null cancels placement if any of the seven other cells is outside the world or
		// can't be replaced.
		if (printer) for (int part = 1; part < 8; part++) {
			BlockPos position = context.getClickedPos().offset(part & 1, part >> 2 & 1, part >> 1 & 1);
			if (!context.getLevel().isInWorldBounds(position) || !context.getLevel().getBlockState(position).canBeReplaced(context)) return null;
		}
		return defaultBlockState();
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// Server only. UPDATE_ALL sends a block update and syncs the change to clients.
		if (printer && !level.isClientSide()) for (int part = 1; part < 8; part++) {
			// The clicked block keeps PART 0 from getStateForPlacement, so it is the anchor.
			level.setBlock(pos.offset(part & 1, part >> 2 & 1, part >> 1 & 1), defaultBlockState().setValue(PART, part), Block.UPDATE_ALL);
		}
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos position, Player player, BlockHitResult hit) {
		// Every part redirects to the anchor's entity. Only the server holds a ServerPlayer, so
		// the menu opens there while both sides report success.
		var entity = level.getBlockEntity(anchor(position, state));
		if (entity instanceof MachineEntity machine && player instanceof ServerPlayer serverPlayer)
			serverPlayer.openMenu(machine);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos position, Player player, InteractionHand hand, BlockHitResult hit) {
		// A held item is handled exactly like an empty hand.
		useWithoutItem(state, level, position, player, hit);
		return InteractionResult.SUCCESS;
	}

	@Override
	protected RenderShape getRenderShape(BlockState state) {
		return RenderShape.MODEL;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos position, CollisionContext context) {
		return Shapes.block();
	}

	@Override
	protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos position, boolean drops) {
		super.affectNeighborsAfterRemoval(state, level, position, drops);
		if (!printer) return;
		BlockPos anchor = anchor(position, state);
		for (int part = 0; part < 8; part++) {
			BlockPos neighbour = anchor.offset(part & 1, part >> 2 & 1, part >> 1 & 1);
			// Only the anchor (part 0) drops, so the other parts vanish without drops. The
			// is(this) test skips cells that are no longer this block.
			if (!neighbour.equals(position) && level.getBlockState(neighbour).is(this)) level.destroyBlock(neighbour, part == 0);
		}
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos position, BlockState state) {
		// Every part gets its own entity, but interaction and the renderer key off the anchor's.
		return new MachineEntity(position, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// createTickerHelper supplies MachineEntity.tick only when the type is MACHINE, and the
		// client never ticks.
		return level.isClientSide() ? null : createTickerHelper(type, Printers.MACHINE.get(), MachineEntity::tick);
	}
}

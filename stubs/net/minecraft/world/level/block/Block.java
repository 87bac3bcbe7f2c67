// Stand-in host (stubs/): the real game can't be had here; a block with its states; its drops come from its loot table under
// data/<namespace>/loot_table/blocks/, read as the game reads it.
package net.minecraft.world.level.block;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_ALL = 3;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create();
        defaultState = stateDefinition.any();
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        defaultState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
    }

    @Override
    public Item asItem() {
        // A block with no item gives null here, unlike the game, which gives air.
        return Item.BY_BLOCK.get(this);
    }

    /** Each pool whose block_state_property conditions hold drops one of each entry's item. */
    public static void dropResources(BlockState state, Level level, BlockPos pos) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        try (InputStream in = Block.class.getResourceAsStream("/data/" + id.namespace() + "/loot_table/blocks/" + id.path() + ".json")) {
            if (in == null) return;
            JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement element : table.getAsJsonArray("pools")) {
                JsonObject pool = element.getAsJsonObject();
                // Each condition is read only for its properties map, and rolls, functions,
                // weights and entry types are not applied, unlike the game's loot tables, so every
                // entry of a matching pool drops exactly once.
                if (!conditionsHold(pool.has("conditions") ? pool.getAsJsonArray("conditions") : new JsonArray(), state)) continue;
                for (JsonElement entry : pool.getAsJsonArray("entries")) {
                    Item item = (Item) BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.getAsJsonObject().get("name").getAsString()));
                    // The drop sits exactly at the block's centre, unlike the game, which pops
                    // drops with a random offset and motion.
                    level.addFreshEntity(new ItemEntity(level, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5, new ItemStack(item)));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean conditionsHold(JsonArray conditions, BlockState state) {
        for (JsonElement condition : conditions) {
            for (Map.Entry<String, JsonElement> wanted : condition.getAsJsonObject().getAsJsonObject("properties").entrySet()) {
                if (state.values().entrySet().stream().noneMatch(value -> value.getKey().name().equals(wanted.getKey())
                        && String.valueOf(value.getValue()).equals(wanted.getValue().getAsString()))) return false;
            }
        }
        return true;
    }
}

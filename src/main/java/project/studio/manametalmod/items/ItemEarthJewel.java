/*
 * A five-variant jewel that is used by holding it for 32 ticks with the bow animation. On the
 * server, each variant raises a matching static bonus in EarthJewel up to its cap and consumes the
 * held item. It also counts the use under the player's name, marks the overworld's data for
 * saving, and broadcasts a message to all clients. When a bonus is already at its cap, nothing is
 * consumed and the player gets a failure message. The tooltip shows three lore lines and the bonus
 * one jewel adds.
 */
package project.studio.manametalmod.items;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.EnumAction;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.world.World;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.api.IQualityItem;
import project.studio.manametalmod.api.Quality;
import project.studio.manametalmod.magic.magicItem.MagicItemType;
import project.studio.manametalmod.network.MessagePlayerClientMessage;
import project.studio.manametalmod.network.PacketHandlerMana;
import project.studio.manametalmod.rpg.EarthJewel;

public class ItemEarthJewel extends ItemBaseSub implements IQualityItem
{
    public static final int count = 5;

    public ItemEarthJewel(String name)
    {
        super(count, "ItemEarthJewel");
    }

    public void func_77624_a(ItemStack item, EntityPlayer player, List list, boolean data) {
    	list.add(MMM.getTranslateText("ItemEarthJewel.lore.0"));
    	list.add(MMM.getTranslateText("ItemEarthJewel.lore.1"));
    	list.add(MMM.getTranslateText("ItemEarthJewel.lore.2"));
		// Metadata 0 and 4 raise fractional bonuses by 0.01, shown as "+1%"; the others raise
		// whole-number bonuses, shown as "+1".
		if(item.func_77960_j() == 0 || item.func_77960_j() == 4){
			list.add(EnumChatFormatting.AQUA+MMM.getTranslateText("manaItem."+ this.getItemEffect(item))+"+1%");
		}else{
			list.add(EnumChatFormatting.AQUA+MMM.getTranslateText("manaItem."+ this.getItemEffect(item))+"+1");
		}
	}

    public MagicItemType getItemEffect(ItemStack item){
		switch(item.func_77960_j()){
		case 0:
			return MagicItemType.attackMultiplier;
		case 1:
			return MagicItemType.dropRate;
		case 2:
			return MagicItemType.dungeonChestLoot;
		case 3:
			return MagicItemType.magicDefense;
		case 4:
			return MagicItemType.EXP;
		}
		// Metadata outside 0–4 falls back to attackMultiplier.
		return MagicItemType.attackMultiplier;
	}

    public ItemStack func_77654_b(ItemStack item, World world, EntityPlayer player)
    {
        // The effect runs and the same stack is returned; consumption happens inside use through
        // MMM.removePlayerCurrentItem.
        this.use(item, world, player);
        return item;
    }

	public void use(ItemStack item, World world, EntityPlayer player) {
		if(!world.field_72995_K){
			switch(item.func_77960_j()){
			case 0:
				// The bonus is capped at 0.1, and the clamp below is needed because repeated 0.01f
				// float additions do not land exactly on 0.1f.
				if(EarthJewel.attack<0.1f){
					EarthJewel.attack+=0.01f;
					MMM.removePlayerCurrentItem(player);
					this.addPlayerName(player, item.func_77960_j());
					if(EarthJewel.attack>0.1f)
						EarthJewel.attack=0.1f;
				}else{
					// At the cap, the item stays in hand and only the failure message is sent.
					MMM.addMessage(player, "MMM.info.ItemEarthJewel.fail");
				}
				break;
			case 1:
				// Whole-number bonuses cap at 10; at 9, one more use brings the bonus to 10, and
				// at 10 the use fails.
				if(EarthJewel.dropRate<10){
					EarthJewel.dropRate+=1;
					MMM.removePlayerCurrentItem(player);
					this.addPlayerName(player, item.func_77960_j());
				}else{
					MMM.addMessage(player, "MMM.info.ItemEarthJewel.fail");
				}
				break;
			case 2:
				if(EarthJewel.chestLoot<10){
					EarthJewel.chestLoot+=1;
					MMM.removePlayerCurrentItem(player);
					this.addPlayerName(player, item.func_77960_j());
				}else{
					MMM.addMessage(player, "MMM.info.ItemEarthJewel.fail");
				}
				break;
			case 3:
				if(EarthJewel.defense<10){
					EarthJewel.defense+=1;
					MMM.removePlayerCurrentItem(player);
					this.addPlayerName(player, item.func_77960_j());
				}else{
					MMM.addMessage(player, "MMM.info.ItemEarthJewel.fail");
				}
				break;
			case 4:
				if(EarthJewel.exp<0.1f){
					EarthJewel.exp+=0.01f;
					MMM.removePlayerCurrentItem(player);
					this.addPlayerName(player, item.func_77960_j());
					if(EarthJewel.exp>0.1f)
						EarthJewel.exp=0.1f;
				}else{
					MMM.addMessage(player, "MMM.info.ItemEarthJewel.fail");
				}
				break;
			}
		}
	}

	/**
	 * Counts are kept per player name in an array of five, indexed by metadata, so type must be
	 * 0–4. An existing array is incremented in place through the map's reference.
	 */
	public void addPlayerName(EntityPlayer player,int type){
		if(EarthJewel.map.containsKey(player.func_70005_c_())){
			int[] temp = EarthJewel.map.get(player.func_70005_c_());
			temp[type]++;
		}else{
			int[] temp = new int[5];
			temp[type]++;
			EarthJewel.map.put(player.func_70005_c_(), temp);
		}
      // The bonuses are saved with the overworld's data.
      MMM.getWorldData(((EntityPlayerMP) player).field_71133_b.func_71218_a(0)).func_76185_a();
      // Message id 18 goes to every client with the player's func_71045_bC() stack and name.
      PacketHandlerMana.INSTANCE.sendToAll(new MessagePlayerClientMessage(18, null, null, player.func_71045_bC(), player.func_70005_c_()));
	}

    public int func_77626_a(ItemStack item)
    {
        // Use lasts 32 ticks before the effect applies.
        return 32;
    }

    public EnumAction func_77661_b(ItemStack item)
    {
        return EnumAction.bow;
    }

    public ItemStack func_77659_a(ItemStack item, World world, EntityPlayer player)
    {
        // Starts the timed use instead of applying the effect at once.
        player.func_71008_a(item, this.func_77626_a(item));
        return item;
      }

	@Override
	public Quality getQuality(ItemStack item) {
		// All five variants report the same quality.
		return Quality.Dazzling;
	}
}

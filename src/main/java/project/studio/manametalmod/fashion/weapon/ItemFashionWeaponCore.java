/*
 * Keeps a registry of weapon appearance models, each paired with the weapon types it may be
 * applied to, and uses an item's metadata as the index into that registry. The static block fills
 * the parallel model and texture lists and then fixes size, which the constructor hands to its
 * superclass. canUse and canUseFashion decide whether an appearance item fits a weapon. effect
 * writes the chosen index into the weapon's ModelType NBT value and returns any previous
 * appearance to the player as an item.
 */
package project.studio.manametalmod.fashion.weapon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

import project.studio.manametalmod.MMM;
import project.studio.manametalmod.ManaMetalMod;
import project.studio.manametalmod.api.IEquipmentStrengthenItem;
import project.studio.manametalmod.api.WeaponItemType;
import project.studio.manametalmod.api.weapon.IWeapon;
import project.studio.manametalmod.fashion.FashionCore;
import project.studio.manametalmod.items.ItemBaseSub;
import project.studio.manametalmod.tileentity.TileEntityItemUseTable;
import project.studio.manametalmod.tooltip.IItemToolTipExtraRender;

public class ItemFashionWeaponCore extends ItemBaseSub
		implements IEquipmentStrengthenItem, IItemToolTipExtraRender {

	/**
	 * Number of registered appearances, set once the static block has run; metadata values 0 to
	 * size minus 1 have an entry, and with the 34 registrations below size is 34.
	 */
	public static int size = 0;
	
	/**
	 * Entry i holds the model and allowed weapon types for metadata i. This list and listtexture
	 * must be declared above the static block, because static initialisers run in text order and
	 * add would otherwise meet a null list.
	 */
	public static final List<WeaponFashionObject> list = new ArrayList<WeaponFashionObject>();

	/**
	 * Texture for the entry in list at the same index, built from the model's class name.
	 */
	public static final List<ResourceLocation> listtexture = new ArrayList<ResourceLocation>();

	static {
		// Registration order fixes each appearance's metadata value, and that value is what
		// weapons store as ModelType, so new entries belong at the end; inserting or reordering
		// would change which appearance existing items and weapons show. Here ModelSpectralScythe
		// gets 0, ModelRainbowFan 1 and ModelBaguette 31.
		add(new ModelSpectralScythe(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand, WeaponItemType.Javelin,
				WeaponItemType.ShortCane);
		add(new ModelRainbowFan(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Fan, WeaponItemType.ShortCane, WeaponItemType.MagicBook);
		add(new ModelRuneHammer(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana);
		add(new ModelSakuraSword(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana);
		add(new ModelScimitar(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand, WeaponItemType.Javelin);
		add(new OBJModelPeaceLollipop("OBJModelPeaceLollipop"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Fan, WeaponItemType.MagicBook, WeaponItemType.Javelin, WeaponItemType.ShortCane);
		add(new OBJModelSakuraDagger("OBJModelSakuraDagger"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.ShortCane, WeaponItemType.Fan,
				WeaponItemType.MagicBook);
		add(new ModelHamStick(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand, WeaponItemType.Fan,
				WeaponItemType.MagicBook, WeaponItemType.Javelin, WeaponItemType.ShortCane);
		// Blowdart entries like this allow only BlowingArrows, so canUseFashion refuses them for
		// every other weapon type.
		add(new OBJModelRitualBlowDarts("OBJModelRitualBlowDarts"), WeaponItemType.BlowingArrows);
		add(new OBJModelSakuraWand("OBJModelSakuraWand"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Javelin, WeaponItemType.ShortCane, WeaponItemType.Fan, WeaponItemType.MagicBook);
		add(new OBJModelStarryNightLance("OBJModelStarryNightLance"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Javelin, WeaponItemType.ShortCane, WeaponItemType.Fan, WeaponItemType.MagicBook);
		add(new ModelPhoenixFeatherFan(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand, WeaponItemType.Javelin,
				WeaponItemType.ShortCane, WeaponItemType.Fan, WeaponItemType.MagicBook);
		add(new ModelLunaWand(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand, WeaponItemType.Javelin,
				WeaponItemType.ShortCane, WeaponItemType.Fan, WeaponItemType.MagicBook);
		add(new ModelBambooBlowgun(), WeaponItemType.BlowingArrows);
		add(new OBJModelIceCreamDagger("OBJModelIceCreamDagger"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Fan, WeaponItemType.ShortCane,
				WeaponItemType.MagicBook);
		add(new OBJModelNeoSword("OBJModelNeoSword"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Fan, WeaponItemType.MagicBook, WeaponItemType.Javelin, WeaponItemType.ShortCane);
		add(new OBJModelNeoSpear("OBJModelNeoSpear"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Javelin, WeaponItemType.ShortCane, WeaponItemType.Fan, WeaponItemType.MagicBook);
		add(new OBJModelPeaceStrawberryDragonDuck("OBJModelPeaceStrawberryDragonDuck"), WeaponItemType.Sword,
				WeaponItemType.Dagger, WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle,
				WeaponItemType.Wand, WeaponItemType.Javelin, WeaponItemType.ShortCane, WeaponItemType.Fan,
				WeaponItemType.MagicBook);
		add(new OBJModelDissolveGoldBlowDarts("OBJModelDissolveGoldBlowDarts"), WeaponItemType.BlowingArrows);
		add(new OBJModelDissolveGoldBook("OBJModelDissolveGoldBook"), WeaponItemType.MagicBook);
		add(new OBJModelDissolveGoldLong("OBJModelDissolveGoldLong"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Javelin, WeaponItemType.ShortCane, WeaponItemType.Fan, WeaponItemType.MagicBook);
		add(new OBJModelDissolveGoldShort("OBJModelDissolveGoldShort"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Fan, WeaponItemType.MagicBook, WeaponItemType.Javelin, WeaponItemType.ShortCane);
		add(new OBJModelDissolveGoldSword("OBJModelDissolveGoldSword"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana);
		add(new OBJModelNeoBlowDarts("OBJModelNeoBlowDarts"), WeaponItemType.BlowingArrows);
		add(new OBJModelNeoBook("OBJModelNeoBook"), WeaponItemType.MagicBook);
		add(new OBJModelNeoShort("OBJModelNeoShort"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Fan, WeaponItemType.MagicBook, WeaponItemType.Javelin, WeaponItemType.ShortCane);
		add(new OBJModelWhispersSnowBlowDarts("OBJModelWhispersSnowBlowDarts"), WeaponItemType.BlowingArrows);
		add(new OBJModelWhispersSnowBook("OBJModelWhispersSnowBook"), WeaponItemType.MagicBook);
		add(new OBJModelWhispersSnowLong("OBJModelWhispersSnowLong"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Javelin, WeaponItemType.ShortCane, WeaponItemType.Fan, WeaponItemType.MagicBook);
		add(new OBJModelWhispersSnowShort("OBJModelWhispersSnowShort"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand,
				WeaponItemType.Fan, WeaponItemType.MagicBook, WeaponItemType.Javelin, WeaponItemType.ShortCane);
		add(new OBJModelWhispersSnowSword("OBJModelWhispersSnowSword"), WeaponItemType.Sword, WeaponItemType.Dagger,
				WeaponItemType.Hammer, WeaponItemType.Katana);
		add(new ModelBaguette(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand, WeaponItemType.Fan,
				WeaponItemType.MagicBook, WeaponItemType.Javelin, WeaponItemType.ShortCane);
		add(new ModelPeaceDragonWand(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand, WeaponItemType.Javelin,
				WeaponItemType.ShortCane, WeaponItemType.Fan, WeaponItemType.MagicBook);
		add(new ModelSnowflakeWindmill(), WeaponItemType.Sword, WeaponItemType.Dagger, WeaponItemType.Hammer,
				WeaponItemType.Katana, WeaponItemType.Sickle, WeaponItemType.Wand, WeaponItemType.Fan,
				WeaponItemType.MagicBook, WeaponItemType.Javelin, WeaponItemType.ShortCane);
		// Taken after every add so the count covers all entries; an add placed below this line
		// would register an entry that size, the tooltip and canUseFashion treat as out of range.
		size = list.size();
	}
	
	/**
	 * Appends the translated ItemFashionWeaponCore.data text to the name the superclass builds for
	 * the stack.
	 */
	@Override
	public String func_77653_i(ItemStack item) {
		return super.func_77653_i(item)+MMM.getTranslateText("ItemFashionWeaponCore.data");
	}


	/**
	 * Class initialisation runs the static block before any instance exists, so super receives the
	 * final count of 34.
	 */
	public ItemFashionWeaponCore() {
		super(size,"ItemFashionWeaponCore");
		setSameIcon("ItemFashionWeaponCore");
		this.func_77637_a(ManaMetalMod.tab_Fashion);
	}

	/**
	 * Adds three fixed lore lines, then one translated line per weapon type the appearance allows,
	 * keyed "WeaponItemType." plus the enum constant's name. For metadata 2 (ModelRuneHammer) that
	 * gives Sword, Dagger, Hammer and Katana; metadata of size or more shows the lore lines only.
	 */
	@Override
	public void func_77624_a(ItemStack item, EntityPlayer player, List list, boolean advanced) {
		list.add(MMM.getTranslateText("ItemFashionWeaponCore.lore1"));
		list.add(MMM.getTranslateText("ItemFashionWeaponCore.lore2"));
		list.add(MMM.getTranslateText("ItemFashionWeaponCore.lore3"));
		if(item.func_77960_j()<size) {
			// The parameter named list hides the static registry, so the registry has to be
			// reached through the class name here.
			WeaponFashionObject WFO=ItemFashionWeaponCore.list.get(item.func_77960_j());
			for(int s=0;s<WFO.type.length;s++) {
				list.add(MMM.getTranslateText("WeaponItemType."+WFO.type[s].toString()));
			}
		}
	}

	@Override
	public boolean shouldRenderOriginalItemInToolTip(ItemStack item) {
		return false;
	}

	/**
	 * Checks in order that the weapon's item implements IWeapon, that item is an appearance item,
	 * that its metadata indexes a registry entry and that the entry allows the weapon's reported
	 * type; only then does the weapon's own canUseFashion decide. Any failed step returns false,
	 * so for metadata 8 (a BlowingArrows-only entry) a Sword weapon is refused without asking the
	 * weapon.
	 */
	public static final boolean canUseFashion(ItemStack weapon,ItemStack item) {
		if(weapon.func_77973_b() instanceof IWeapon) {
			if(item.func_77973_b() instanceof ItemFashionWeaponCore) {
				if(item.func_77960_j()<ItemFashionWeaponCore.size) {
					if(has(ItemFashionWeaponCore.list.get(item.func_77960_j()).type,((IWeapon) weapon.func_77973_b()).getWeaponItemType(weapon))) {
						return ((IWeapon) weapon.func_77973_b()).canUseFashion(weapon,item);
					}
				}
			}
		}
		return false;
	}

	/**
	 * Linear scan by identity, which is exact for enum constants; an empty array yields false.
	 */
	public static boolean has(WeaponItemType[] type,WeaponItemType target) {
		for(int s=0;s<type.length;s++) {
			if(type[s]==target) {
				return true; 
			}
		}
		return false;
	}
	
	
	/**
	 * Appends to both lists in one step so their indices stay matched. The texture comes from the
	 * class's simple name in the manametalmod domain, so ModelBaguette maps to
	 * textures/fashion/weapon/ModelBaguette.png, and two entries of one class would share a
	 * texture.
	 */
	public static final void add(IModelWeaponBase model,WeaponItemType...type) {
		ItemFashionWeaponCore.list.add(new WeaponFashionObject(model,type));
		ItemFashionWeaponCore.listtexture.add(new ResourceLocation("manametalmod","textures/fashion/weapon/"+model.getClass().getSimpleName()+".png"));
	}

	@Override
	public boolean effect(ItemStack item, ItemStack weapon, EntityPlayer player, TileEntityItemUseTable tile) {
		// Uses the weapon's own tag when it has one, otherwise a new compound that is attached
		// below.
		NBTTagCompound tag = weapon.func_77942_o() ? weapon.func_77978_p() : new NBTTagCompound();
		// NBT type 3 is an int tag. An earlier appearance is handed back as a one-count item
		// before the value is overwritten, so it is not lost: a weapon holding ModelType 2 given
		// item metadata 31 returns a metadata 2 item to the player and then stores 31.
		if(tag.func_150297_b("ModelType",3)) {
			int type = weapon.func_77978_p().func_74762_e("ModelType");
			ItemStack temp=new ItemStack(FashionCore.ItemFashionWeaponCores,1,type);
			MMM.addItemToPlayer(temp, player);
		}
		tag.func_74768_a("ModelType", item.func_77960_j());
		// Needed when the weapon had no tag, since the new compound is otherwise not attached to
		// it.
		weapon.func_77982_d(tag);
		// Plays the sound at the player with volume and pitch both 1.
		player.field_70170_p.func_72956_a(player, "random.successful_hit", 1, 1);
        return true;
	}


	/**
	 * Same rules as canUseFashion; note that method takes the weapon first and the item second.
	 */
	@Override
	public boolean canUse(ItemStack item, ItemStack weapon, EntityPlayer player, TileEntityItemUseTable tile) {
		return canUseFashion(weapon,item);
	}
	
}

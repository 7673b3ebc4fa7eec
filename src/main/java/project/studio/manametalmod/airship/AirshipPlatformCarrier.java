/*
 * Moves entities along with a moving airship and checks in advance whether a proposed pose change
 * would push nearby players into world blocks or the hull. canMoveSafely predicts, for each player
 * near the swept bounds, where carry would put it; carry then shifts every piloting, supported or
 * recently carried entity by the same rotation and translation as the ship;
 * recoverPassengerPenetration lifts players that sank into or fell under the deck. All three share
 * a weak map of per-entity carry stamps, which lets one airship at most move an entity per tick
 * and gives carried riders a three-tick grace window. carry must be called after the airship's
 * position has changed, with the pose it had before, because it reads the current position as the
 * new pose.
 */
package project.studio.manametalmod.airship;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;

public final class AirshipPlatformCarrier {

	/**
	 * Squared step limit: a move longer than 4 blocks in one call (4 × 4 = 16) carries nothing, so
	 * a jump of (3, 0, 3), giving 18, is ignored.
	 */
	private static final double MAX_TRANSLATION_SQ = 16.0D;
	/**
	 * How far below the hull's box players are still searched for, so that ones already under the
	 * deck are found.
	 */
	private static final double FALL_THROUGH_SEARCH_DEPTH = 4.5D;
	/**
	 * A rider stays carried for up to 3 ticks after its last supported or piloted carry, so a
	 * brief loss of deck contact does not drop it.
	 */
	private static final long CARRY_GRACE_TICKS = 3L;

	/**
	 * Weak keys let entities that are not referenced elsewhere drop out; every access synchronizes
	 * on the map because WeakHashMap itself has no locking.
	 */
	private static final Map<Entity, CarryStamp> LAST_CARRY_TICK = new WeakHashMap<Entity, CarryStamp>();
	/**
	 * Scratch output for targetPosition, one per thread so that concurrent callers do not
	 * overwrite each other; every user refills it before reading it.
	 */
	private static final ThreadLocal<TargetPosition> TARGET = new ThreadLocal<TargetPosition>() {

		@Override
		protected TargetPosition initialValue() {
			return new TargetPosition();
		}
	};

	private AirshipPlatformCarrier() {
	}

	/**
	 * Returns false as soon as one live player with field_70145_X unset would collide after the
	 * move: a carried player at its carried target against world blocks and the hull at the new
	 * pose, any other player at its current box against the hull only.
	 */
	static boolean canMoveSafely(EntityAirship airship, double oldX, double oldY, double oldZ, float oldYaw,
			double newX, double newY, double newZ, float newYaw) {
		if (airship == null || airship.field_70170_p == null) {
			return false;
		}

		AxisAlignedBB oldBounds = airship.createCollisionBounds(oldX, oldY, oldZ, oldYaw);
		AxisAlignedBB newBounds = airship.createCollisionBounds(newX, newY, newZ, newYaw);
		// Union of the old and new bounds, padded 0.5 sideways and 1 vertically, so players
		// touching either pose are tested.
		AxisAlignedBB search = AxisAlignedBB.func_72330_a(
				Math.min(oldBounds.field_72340_a, newBounds.field_72340_a) - 0.5D,
				Math.min(oldBounds.field_72338_b, newBounds.field_72338_b) - 1.0D,
				Math.min(oldBounds.field_72339_c, newBounds.field_72339_c) - 0.5D,
				Math.max(oldBounds.field_72336_d, newBounds.field_72336_d) + 0.5D,
				Math.max(oldBounds.field_72337_e, newBounds.field_72337_e) + 1.0D,
				Math.max(oldBounds.field_72334_f, newBounds.field_72334_f) + 0.5D);

		List players = airship.field_70170_p.field_73010_i;
		long tick = airship.field_70170_p.func_82737_E();
		for (int i = 0; i < players.size(); i++) {
			Object value = players.get(i);
			if (!(value instanceof EntityPlayer)) {
				continue;
			}

			EntityPlayer entity = (EntityPlayer) value;
			if (entity.field_70128_L || entity.field_70145_X || entity.field_70121_D == null
					|| !entity.field_70121_D.func_72326_a(search)) {
				continue;
			}

			// The pilot, support and grace decisions mirror carry, so the test matches where carry
			// would actually place each player.
			boolean pilot = entity.func_145782_y() == airship.getPilotEntityId();
			boolean carryable = canCarry(airship, entity, pilot);
			boolean supported = carryable && AirshipCollisionHooks.isSupportedBy(airship, entity,
					oldX, oldY, oldZ, oldYaw);
			boolean carried = carryable
					&& (pilot || supported || wasCarriedRecently(entity, tick));
			AxisAlignedBB targetBox = entity.field_70121_D;
			if (carried) {
				TargetPosition target = TARGET.get();
				targetPosition(entity, oldX, oldY, oldZ, oldYaw, newX, newY, newZ,
						newYaw, target);
				targetBox = entity.field_70121_D.func_72325_c(
						target.x - entity.field_70165_t, target.y - entity.field_70163_u,
						target.z - entity.field_70161_v);
				if (AirshipWorldCollision.hasWorldBlockCollision(airship.field_70170_p,
						targetBox)) {
					return false;
				}
			}

			// An uncarried player keeps its current box, so a pose that would sweep the hull into
			// it is refused.
			if (AirshipCollisionHooks.intersectsBodyAtPose(airship, targetBox,
					newX, newY, newZ, newYaw)) {
				return false;
			}
		}
		return true;
	}

	public static void carry(EntityAirship airship, double oldX, double oldY, double oldZ,
			float oldYaw) {
		if (airship == null || airship.field_70170_p == null
				|| airship.getStructure().getBlockCount() == 0) {
			return;
		}

		double dx = airship.field_70165_t - oldX;
		double dy = airship.field_70163_u - oldY;
		double dz = airship.field_70161_v - oldZ;
		float newYaw = airship.getCollisionYaw();
		if (dx * dx + dy * dy + dz * dz > MAX_TRANSLATION_SQ) {
			return;
		}

		boolean poseChanged = dx != 0.0D || dy != 0.0D || dz != 0.0D
				|| Math.abs(newYaw - oldYaw) >= 0.00001F;
		// When field_72995_K is set and the ship is piloted or auto-docking, carrying runs even
		// without motion, so riders keep refreshing their stamps.
		boolean maintainActiveDeck = airship.field_70170_p.field_72995_K
				&& (airship.getPilotEntityId() >= 0 || airship.isAutoDocking());
		if (!poseChanged && !maintainActiveDeck) {
			return;
		}

		AxisAlignedBB oldBounds = airship.createCollisionBounds(oldX, oldY, oldZ, oldYaw);
		AxisAlignedBB currentBounds = airship.field_70121_D;
		// Tighter sideways than in canMoveSafely, but reaching 1 above the top so entities
		// standing on the deck are found.
		AxisAlignedBB search = AxisAlignedBB.func_72330_a(
				Math.min(oldBounds.field_72340_a, currentBounds.field_72340_a) - 0.25D,
				Math.min(oldBounds.field_72338_b, currentBounds.field_72338_b) - 0.5D,
				Math.min(oldBounds.field_72339_c, currentBounds.field_72339_c) - 0.25D,
				Math.max(oldBounds.field_72336_d, currentBounds.field_72336_d) + 0.25D,
				Math.max(oldBounds.field_72337_e, currentBounds.field_72337_e) + 1.0D,
				Math.max(oldBounds.field_72334_f, currentBounds.field_72334_f) + 0.25D);

		List<Entity> entities = airship.field_70170_p.func_72839_b(airship, search);
		long tick = airship.field_70170_p.func_82737_E();
		for (int i = 0; i < entities.size(); i++) {
			Entity entity = entities.get(i);
			boolean pilot = entity.func_145782_y() == airship.getPilotEntityId();
			if (!canCarry(airship, entity, pilot)) {
				continue;
			}

			boolean supported = AirshipCollisionHooks.isSupportedBy(airship, entity,
					oldX, oldY, oldZ, oldYaw);
			boolean recent = wasCarriedRecently(entity, tick);
			if (!pilot && !supported && !recent) {
				continue;
			}
			// A claim lost to another airship this tick skips the entity so it is not moved twice
			// in one tick.
			if (!claim(entity, tick, airship.func_145782_y())) {
				continue;
			}
			// Only piloting or real deck contact refreshes supportedTick; a grace-only carry does
			// not, so the grace window cannot extend itself past three ticks.
			if (pilot || supported) {
				markSupported(entity, tick);
			}

			moveEntity(airship, entity, oldX, oldY, oldZ, oldYaw, airship.field_70165_t,
					airship.field_70163_u, airship.field_70161_v, newYaw, supported);
		}
	}

	/**
	 * Lifts players that have sunk into or fallen through the airship deck back
	 * on top of it.
	 *
	 * Players are only moved upward; they are never removed from the airship.
	 */
	public static void recoverPassengerPenetration(EntityAirship airship) {
		if (airship == null || airship.field_70170_p == null || airship.field_70121_D == null) {
			return;
		}
		List players = airship.field_70170_p.field_73010_i;
		AxisAlignedBB bounds = airship.field_70121_D;
		// Reaches FALL_THROUGH_SEARCH_DEPTH below the hull but only 0.1 beyond its other faces.
		AxisAlignedBB search = AxisAlignedBB.func_72330_a(
				bounds.field_72340_a - 0.10D, bounds.field_72338_b - FALL_THROUGH_SEARCH_DEPTH,
				bounds.field_72339_c - 0.10D, bounds.field_72336_d + 0.10D,
				bounds.field_72337_e + 0.10D, bounds.field_72334_f + 0.10D);
		long tick = airship.field_70170_p.func_82737_E();
		for (int i = 0; i < players.size(); i++) {
			Object value = players.get(i);
			if (!(value instanceof EntityPlayer)) {
				continue;
			}
			EntityPlayer player = (EntityPlayer) value;
			// Players moving upward faster than 0.1 are left alone so a jump off the deck is not
			// pulled back.
			if (player.field_70128_L || player.field_70145_X || player.field_70121_D == null
					|| player.field_70181_x > 0.1D
					|| !player.field_70121_D.func_72326_a(search)) {
				continue;
			}
			// Feet height on the previous tick, taken as field_70167_r minus the offset between
			// field_70163_u and the bottom of the box.
			double positionToFeet = player.field_70163_u - player.field_70121_D.field_72338_b;
			double previousFeetY = player.field_70167_r - positionToFeet;
			double fallCorrection = AirshipCollisionHooks.getFallThroughCorrection(airship,
					player.field_70121_D, previousFeetY, airship.field_70165_t,
					airship.field_70163_u, airship.field_70161_v,
					airship.getCollisionYaw());
			// A successful fall-through correction replaces the upward correction for this player.
			if (fallCorrection > 0.0D) {
				if (applyVerticalCorrection(airship, player, fallCorrection,
						!airship.field_70170_p.field_72995_K)) {
					continue;
				}
			}

			boolean protectedPassenger = player.func_145782_y() == airship.getPilotEntityId()
					|| wasCarriedRecently(player, tick);
			// When field_72995_K is false, only the pilot or a recently carried player gets the
			// upward correction; otherwise every player found does.
			if (!airship.field_70170_p.field_72995_K && !protectedPassenger) {
				continue;
			}

			double correction = AirshipCollisionHooks.getUpwardCorrection(airship,
					player.field_70121_D, airship.field_70165_t,
					airship.field_70163_u, airship.field_70161_v,
					airship.getCollisionYaw());
			applyVerticalCorrection(airship, player, correction,
					!airship.field_70170_p.field_72995_K && protectedPassenger);
		}
	}

	/**
	 * Returns true only when the player was actually raised; a non-positive correction, or a
	 * raised box that would hit world blocks or the hull, leaves the player untouched and returns
	 * false.
	 */
	private static boolean applyVerticalCorrection(EntityAirship airship, EntityPlayer player,
			double correction, boolean notifyClient) {
		if (correction <= 0.0D) {
			return false;
		}
		AxisAlignedBB corrected = player.field_70121_D.func_72325_c(0.0D, correction, 0.0D);
		if (AirshipWorldCollision.hasWorldBlockCollision(airship.field_70170_p, corrected)
				|| AirshipCollisionHooks.intersectsBodyAtPose(airship, corrected,
				airship.field_70165_t, airship.field_70163_u, airship.field_70161_v,
				airship.getCollisionYaw())) {
			return false;
		}
		double targetY = player.field_70163_u + correction;
		// With notifyClient set, an EntityPlayerMP is moved through func_70634_a; otherwise
		// func_70107_b sets the position.
		if (notifyClient && player instanceof EntityPlayerMP) {
			((EntityPlayerMP) player).func_70634_a(player.field_70165_t, targetY,
					player.field_70161_v);
		} else {
			player.func_70107_b(player.field_70165_t, targetY, player.field_70161_v);
		}
		player.field_70181_x = 0.0D;
		player.field_70143_R = 0.0F;
		player.field_70122_E = true;
		return true;
	}

	/**
	 * Rejects null, this airship, any airship, dead entities, field_70145_X entities, entities
	 * with a non-null field_70154_o and entities without a box; a player with field_75100_b set is
	 * rejected unless it is the pilot.
	 */
	private static boolean canCarry(EntityAirship airship, Entity entity, boolean pilot) {
		return entity != null && entity != airship && !(entity instanceof EntityAirship)
				&& !entity.field_70128_L && !entity.field_70145_X && entity.field_70154_o == null
				&& entity.field_70121_D != null
				&& (!(entity instanceof EntityPlayer) || pilot
						|| !((EntityPlayer) entity).field_71075_bZ.field_75100_b);
	}

	/**
	 * The first airship to claim an entity in a tick keeps it for that tick. For example, ship 5
	 * claims at tick 100 and gets true; ship 7 at tick 100 gets false, ship 5 again gets true, and
	 * ship 7 at tick 101 takes over the stamp.
	 */
	private static boolean claim(Entity entity, long tick, int airshipId) {
		synchronized (LAST_CARRY_TICK) {
			CarryStamp stamp = LAST_CARRY_TICK.get(entity);
			if (stamp != null && stamp.tick == tick) {
				return stamp.airshipId == airshipId;
			}
			if (stamp == null) {
				stamp = new CarryStamp();
				LAST_CARRY_TICK.put(entity, stamp);
			}
			stamp.tick = tick;
			stamp.airshipId = airshipId;
			return true;
		}
	}

	/**
	 * Only updates an existing stamp; carry always calls claim first, which creates it.
	 */
	private static void markSupported(Entity entity, long tick) {
		synchronized (LAST_CARRY_TICK) {
			CarryStamp stamp = LAST_CARRY_TICK.get(entity);
			if (stamp != null) {
				stamp.supportedTick = tick;
			}
		}
	}

	private static boolean wasCarriedRecently(Entity entity, long tick) {
		synchronized (LAST_CARRY_TICK) {
			CarryStamp stamp = LAST_CARRY_TICK.get(entity);
			// The strict tick > stamp.supportedTick excludes the carrying tick itself; for example,
			// a supported or piloted carry at tick 10 counts as recent for ticks 11 to 13.
			return stamp != null && tick > stamp.supportedTick
					&& stamp.supportedTick >= tick - CARRY_GRACE_TICKS;
		}
	}

	private static void moveEntity(EntityAirship airship, Entity entity, double oldX, double oldY,
			double oldZ, float oldYaw, double newX, double newY, double newZ, float newYaw,
			boolean supported) {
		TargetPosition target = TARGET.get();
		targetPosition(entity, oldX, oldY, oldZ, oldYaw, newX, newY, newZ, newYaw, target);

		AxisAlignedBB targetBox = entity.field_70121_D.func_72325_c(
				target.x - entity.field_70165_t, target.y - entity.field_70163_u,
				target.z - entity.field_70161_v);
		// When the shifted box ends up inside the hull, it is raised by the reported amount, but
		// only if the raised box hits neither world blocks nor the hull.
		double correction = AirshipCollisionHooks.getUpwardCorrection(airship, targetBox,
				newX, newY, newZ, newYaw);
		if (correction > 0.0D) {
			AxisAlignedBB corrected = targetBox.func_72325_c(0.0D, correction, 0.0D);
			if (!AirshipWorldCollision.hasWorldBlockCollision(airship.field_70170_p, corrected)
					&& !AirshipCollisionHooks.intersectsBodyAtPose(airship, corrected,
							newX, newY, newZ, newYaw)) {
				target.y += correction;
			}
		}

		// The yaw change is wrapped by func_76142_g before it turns the rider's motion and view,
		// so the rider keeps its heading relative to the deck.
		float yawDelta = MathHelper.func_76142_g(newYaw - oldYaw);
		rotateMotion(entity, yawDelta);
		rotateView(entity, yawDelta);
		// When field_72995_K is false, an unsupported EntityPlayerMP that is not rising is moved
		// through func_70634_a; every other case uses func_70107_b.
		if (!airship.field_70170_p.field_72995_K && !supported && entity.field_70181_x <= 0.0D
				&& entity instanceof EntityPlayerMP) {
			((EntityPlayerMP) entity).func_70634_a(target.x, target.y, target.z);
		} else {
			entity.func_70107_b(target.x, target.y, target.z);
		}
		// If the ship moved vertically, any vertical speed up to 0.1 is cleared; otherwise only
		// downward speed is cleared, so a jump survives a level carry.
		if (Math.abs(newY - oldY) > 1.0E-7D && entity.field_70181_x <= 0.1D) {
			entity.field_70181_x = 0.0D;
		} else if (entity.field_70181_x < 0.0D) {
			entity.field_70181_x = 0.0D;
		}
		entity.field_70143_R = 0.0F;
		entity.field_70122_E = true;
	}

	/**
	 * Turns the entity's horizontal offset from the old origin into deck coordinates with the
	 * inverse rotation for oldYaw, then rotates it by newYaw about the new origin; y is only
	 * shifted by the ship's rise. For example, with oldYaw giving cos 1 and sin 0, an offset of
	 * (2, 0) is local (2, 0) and ends at newX + 2c, newZ + 2s, where c and s come from newYaw.
	 */
	private static void targetPosition(Entity entity, double oldX, double oldY, double oldZ,
			float oldYaw, double newX, double newY, double newZ, float newYaw, TargetPosition target) {
		double relativeX = entity.field_70165_t - oldX;
		double relativeZ = entity.field_70161_v - oldZ;
		double oldCos = AirshipTransform.cos(oldYaw);
		double oldSin = AirshipTransform.sin(oldYaw);
		double localX = relativeX * oldCos + relativeZ * oldSin;
		double localZ = -relativeX * oldSin + relativeZ * oldCos;

		double newCos = AirshipTransform.cos(newYaw);
		double newSin = AirshipTransform.sin(newYaw);
		target.x = newX + localX * newCos - localZ * newSin;
		target.y = entity.field_70163_u + newY - oldY;
		target.z = newZ + localX * newSin + localZ * newCos;
	}

	/**
	 * Rotates horizontal motion by the same formula targetPosition uses; near-zero angles are
	 * skipped.
	 */
	private static void rotateMotion(Entity entity, float degrees) {
		if (Math.abs(degrees) < 0.00001F) {
			return;
		}
		double motionX = entity.field_70159_w;
		double motionZ = entity.field_70179_y;
		double cos = AirshipTransform.cos(degrees);
		double sin = AirshipTransform.sin(degrees);
		entity.field_70159_w = motionX * cos - motionZ * sin;
		entity.field_70179_y = motionX * sin + motionZ * cos;
	}

	private static void rotateView(Entity entity, float degrees) {
		if (Math.abs(degrees) < 0.00001F) {
			return;
		}
		// Adds the yaw change to field_70177_z and, for living entities, also to field_70759_as.
		entity.field_70177_z += degrees;
		if (entity instanceof EntityLivingBase) {
			EntityLivingBase living = (EntityLivingBase) entity;
			living.field_70759_as += degrees;
		}
	}

	private static final class TargetPosition {

		double x;
		double y;
		double z;
	}

	private static final class CarryStamp {

		/**
		 * Minimum-value defaults never match a real tick, so a new stamp gives no grace until
		 * markSupported sets supportedTick.
		 */
		long tick = Long.MIN_VALUE;
		int airshipId = Integer.MIN_VALUE;
		long supportedTick = Long.MIN_VALUE;
	}
}

/*
 * Simulates a pile of capsule-shaped items in a JBox2D world that matches a pixel area, where y
 * grows downward and pixels convert to meters by a ratio scaled with density. tryPlaceItem places
 * items one at a time: it scores candidate spawn spots with capsule overlap and crowding tests,
 * then creates a dynamic circle body that falls under a manually applied acceleration. The caller
 * drives time through step, which substeps the world, copies body state back into each item and
 * lets updateSettleState decide when to enable world gravity or freeze the pile. Touch handling
 * runs pickItem, then dragTo, then releaseDrag through a mouse joint, and the first drag switches
 * every body into rotating mode for good. A contact listener counts wall hits and tunes
 * restitution and friction for each contact.
 */
package zjol.com.cn.news.home.widget

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random
import org.jbox2d.callbacks.ContactImpulse
import org.jbox2d.callbacks.ContactListener
import org.jbox2d.collision.Manifold
import org.jbox2d.collision.WorldManifold
import org.jbox2d.collision.shapes.CircleShape
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.collision.shapes.Shape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import org.jbox2d.dynamics.contacts.Contact
import org.jbox2d.dynamics.joints.MouseJoint
import org.jbox2d.dynamics.joints.MouseJointDef

/**
 * widthPx and heightPx give the area in pixels. seed drives every random choice, so the same seed
 * with the same calls makes the same spawn choices.
 */
class CapsulePhysicsEngine(
    widthPx: Float,
    heightPx: Float,
    density: Float,
    seed: Int = 0,
) {
    /**
     * Ties an item to its body. The body's userData points back to this record, which is how the
     * contact callbacks find it.
     */
    class BodyRecord(val item: CapsulePhysicsItem, val body: Body) {
        /**
         * Becomes true the first time dragTo moves this record and is never reset, so the
         * restitution switch happens once.
         */
        var dragged = false
        /**
         * The stepCount of the last wall hit that postSolve counted for this record; -1 means none
         * yet.
         */
        var timestamp: Long = -1L
        /**
         * While true, preSolve disables contacts with the TOP wall, and in upright mode only
         * active records receive the manual fall in step. createBody sets it false, and step
         * clears it once the visual top is at or below y = 0.
         */
        var active = true
    }

    enum class WallKind { BOTTOM, SIDE, TOP }

    companion object {
        /**
         * Multiplied by the display density to give pixelsPerMeter; for example, density 3 gives
         * 60 px per meter.
         */
        const val PIXELS_PER_METER = 20f

        const val HALF_UNIT = 0.5f
        const val DEFAULT_SPACING_RATIO = 0.8f
        const val CLEARANCE_FACTOR = 2f
        const val GRID_SIZE = 5
        const val ROW_HEIGHT = 80f

        /**
         * Horizontal positions tried per angle: one at the item's preferred fraction plus 25
         * evenly spaced ones. EDGE_SPAWN_SAMPLES does the same with 50 evenly spaced ones for the
         * level free-mode fallback.
         */
        const val SPAWN_SAMPLES = 26
        const val EDGE_SPAWN_SAMPLES = 51
        const val ANGLE_CANDIDATES = 7
        const val GRAVITY_ACCELERATION = 1400f
        const val INITIAL_SPEED = 180f
        const val DEG_TO_RAD = 0.017453292f

        const val MAX_ANGULAR_SPEED = 8f
        const val SEARCH_ITERATIONS = 24
        const val REFINE_STEPS = 3
        const val HALF_STEP = 0.5f

        const val ANGLE_PENALTY_WEIGHT = 0.025f
        const val VERTICAL_INFLUENCE_RANGE = 82f
        const val HORIZONTAL_INFLUENCE_RANGE = 58f
        const val ANGULAR_INFLUENCE = 0.18f
        const val NEIGHBOR_WEIGHT = 0.45f
        const val FORCE_WEIGHT = 24f
        const val MAX_PENALTY = 42f
        const val LENGTH_NORMALIZER = 100f
        const val MIN_SPAWN_ANGLE = 0.10471976f
        const val MAX_TILT = 0.4537856f
        const val MIN_LAUNCH_SPEED = 420f
        const val MAX_LAUNCH_SPEED = 480f

        /**
         * About 1/120 s; step splits each frame into substeps no longer than this.
         */
        const val FIXED_TIMESTEP = 0.008333334f
        const val POSITION_ITERATIONS = 6
        const val LINEAR_DAMPING = 0.35f
        const val ANGULAR_DAMPING = 0.8f
        const val STOP_SPEED = 90f
        const val SUBSTEP_FACTOR = 1.5f
        const val FRICTION = 0.35f
        const val WALL_RESTITUTION = 0.38f
        const val BOUNCE_RESTITUTION = 0.2f
        const val MOUSE_FREQUENCY = 12f
        const val MOUSE_DAMPING = 0.8f
        const val MOUSE_MAX_FORCE = 2000f
        const val MAX_SPEED = 1800f
        const val ANGULAR_CLAMP = 8f
        const val SLEEP_LINEAR_THRESHOLD = 0.06f
        const val SLEEP_ANGULAR_LIMIT = 0.06f
        /**
         * How long, in the units of step's now argument, every body must stay slow before
         * updateSettleState acts.
         */
        const val SETTLE_TIME_MS = 800L
        /**
         * setGravity multiplies sensor values by this, so (0, 9.8) is stored as (0, 14.7).
         */
        const val GRAVITY_SCALE = 1.5f
        const val RESTING_DAMPING = 0.98f
    }

    /**
     * Falls back to 1 so pixel and meter conversions never divide by zero or produce NaN.
     */
    private val scale = if (density.isFinite() && density > 0f) density else 1f
    private val pixelsPerMeter = PIXELS_PER_METER * scale
    /**
     * With a size of 0, init builds no walls and tryPlaceItem rejects every angle, because nothing
     * fits.
     */
    private val areaWidth = if (widthPx.isFinite()) widthPx.coerceAtLeast(0f) else 0f
    private val areaHeight = if (heightPx.isFinite()) heightPx.coerceAtLeast(0f) else 0f
    /**
     * The world starts with zero gravity. Real gravity is handed over only when updateSettleState
     * enables it; until then step pushes the bodies down itself.
     */
    private val world = World(Vec2(0f, 0f))

    /**
     * The latest scaled value from setGravity. It is kept even while gravity is disabled so it can
     * be applied later.
     */
    private val gravity = Vec2()
    private val groundBody: Body = world.createBody(BodyDef())
    /**
     * createBody fills items and records together, so index i of one matches index i of the other.
     */
    private val items = ArrayList<CapsulePhysicsItem>(30)
    private val records = ArrayList<BodyRecord>(30)
    private val random = Random(seed)
    /**
     * random uses the raw constructor argument. This field keeps the seed with the sign bit
     * cleared (for example, -1 becomes Int.MAX_VALUE) and feeds the per-index generators in
     * tryPlaceItem and launchAngle.
     */
    private val seed = seed and Int.MAX_VALUE
    /**
     * A reused buffer for velocity and target writes; nothing may hold on to it across calls.
     */
    private val scratchVector = Vec2()
    private val worldManifold = WorldManifold()

    /**
     * Starts false, which is free mode: no rotation, low bounce and no friction. enableRotation
     * turns it on, and nothing turns it off.
     */
    private var uprightMode = false
    /**
     * Set only by updateSettleState. From then on, world gravity replaces the manual fall and
     * setGravity takes effect immediately.
     */
    private var gravityEnabled = false
    /**
     * True once world gravity is applied. It disables applyDamping and makes step wake every
     * undragged body on each substep.
     */
    private var gravityChanged = false
    /**
     * The now value at which every body first looked still; -1 while nothing is being timed.
     */
    private var settleStartTime: Long = -1L
    private var mouseJoint: MouseJoint? = null
    private var draggedRecord: BodyRecord? = null
    private var stepCount = 0L
    private var collisionCount = 0
    /**
     * The fastest item speed, in px/s, at the last sync.
     */
    var peakSpeed = 0f
        private set
    private var destroyed = false
    /**
     * 1800 * scale / (20 * scale) = 90 m/s whatever the density, because scale cancels.
     */
    private val maxVelocity = MAX_SPEED * scale / pixelsPerMeter
    private var solverIterations = 8
    /**
     * While true, step does nothing unless an item is dragged. Placement, pickItem, gravity
     * changes and enableRotation clear it.
     */
    private var settled = false
    /**
     * Tells the next step to restart the settle timer.
     */
    private var resetPending = false

    val isFreeMode: Boolean get() = !uprightMode

    /**
     * Caps each body's linear speed at maxVelocity by rescaling the vector, which keeps its
     * direction. For example, (120, 50) m/s has length 130 and becomes about (83.1, 34.6). Angular
     * speed is clamped to ±ANGULAR_CLAMP. step calls this before every world step.
     */
    fun clampAngularVelocities() {
        records.forEach { record ->
            val body = record.body
            val velocity = body.linearVelocity
            val speedSquared = velocity.x * velocity.x + velocity.y * velocity.y
            if (speedSquared > maxVelocity * maxVelocity) {
                val scale = maxVelocity / sqrt(speedSquared)
                scratchVector.set(velocity.x * scale, velocity.y * scale)
                body.linearVelocity = scratchVector
            }
            body.angularVelocity = body.angularVelocity.coerceIn(-ANGULAR_CLAMP, ANGULAR_CLAMP)
        }
    }

    /**
     * Only wall contacts reach the per-record logic, because findRecordForContact returns null
     * unless one fixture carries a WallKind.
     */
    private val contactListener = object : ContactListener {
        override fun postSolve(contact: Contact, impulse: ContactImpulse) {
            val record = findRecordForContact(contact) ?: return
            // Counts at most one hit per record per substep, even when several wall fixtures
            // report one.
            if (record.timestamp == stepCount) return
            contact.getWorldManifold(worldManifold)
            // The manifold normal points from fixture A to fixture B. Flipping it this way makes
            // normalVelocity * sign the item's post-solve speed away from the wall, and rebounds
            // slower than 0.1 m/s are ignored.
            val sign = if (contact.fixtureA.body === groundBody) 1f else -1f
            val normalVelocity = record.body.linearVelocity.x * worldManifold.normal.x +
                record.body.linearVelocity.y * worldManifold.normal.y
            if (normalVelocity * sign < 0.1f) return
            var strongContact = false
            // A hit counts only if some contact point received a normal impulse above 0.01.
            for (index in 0 until impulse.count) {
                if (impulse.normalImpulses[index] > 0.01f) strongContact = true
            }
            if (!strongContact) return
            record.timestamp = stepCount
            collisionCount += 1
        }

        override fun preSolve(contact: Contact, oldManifold: Manifold) {
            // Items still entering from above pass through the top wall.
            if (contact.fixtureA.userData == WallKind.TOP || contact.fixtureB.userData == WallKind.TOP) {
                val record = findRecordForContact(contact)
                if (record?.active == true) {
                    contact.setEnabled(false)
                    return
                }
            }
            // Set on every contact, including item-item ones, overriding fixture values: upright
            // mode gives 0.38 bounce with friction, free mode gives 0.2 bounce with no friction.
            contact.setRestitution(if (uprightMode) WALL_RESTITUTION else BOUNCE_RESTITUTION)
            contact.setFriction(if (uprightMode) FRICTION else 0f)
        }

        override fun beginContact(contact: Contact) = Unit
        override fun endContact(contact: Contact) = Unit
    }

    init {
        world.setAllowSleep(true)
        world.setWarmStarting(true)
        world.setContinuousPhysics(true)
        // With 1 px or less on either side, the world gets no walls at all.
        if (areaWidth > 1f && areaHeight > 1f) {
            createWalls()
        }
        world.setContactListener(contactListener)
    }

    /**
     * Treats each item as a segment of half length (size - initialSize) / 2 along its angle, swept
     * by radius initialSize / 2. Two items overlap when their segments come closer than the sum of
     * the radii plus additionalSpacing. It compares against item poses from the last sync, and
     * exclude lets an item be tested against the rest.
     */
    fun overlapsAnyItem(
        x: Float,
        y: Float,
        item: CapsulePhysicsItem,
        angle: Float,
        exclude: CapsulePhysicsItem? = null,
        additionalSpacing: Float = DEFAULT_SPACING_RATIO * scale,
    ): Boolean {
        val halfLength = (item.size - item.initialSize) * HALF_STEP
        val axisX = cos(angle) * halfLength
        val axisY = sin(angle) * halfLength
        records.forEach { record ->
            val other = record.item
            if (other === exclude) return@forEach
            val otherHalfLength = (other.size - other.initialSize) * HALF_STEP
            val minimumDistance = (item.initialSize + other.initialSize) * HALF_STEP + additionalSpacing
            // A cheap reject comes first. For two level items with initialSize 40 and size 100 at
            // scale 1, the horizontal limit is 30 + 30 + 40.8 = 100.8 px.
            val horizontalLimit = abs(axisX) + abs(cos(other.angle) * otherHalfLength) + minimumDistance
            val verticalLimit = abs(axisY) + abs(sin(other.angle) * otherHalfLength) + minimumDistance
            if (abs(x - other.x) >= horizontalLimit || abs(y - other.y) >= verticalLimit) return@forEach
            val distance = segmentDistanceSquared(
                x - axisX,
                y - axisY,
                x + axisX,
                y + axisY,
                other.x - cos(other.angle) * otherHalfLength,
                other.y - sin(other.angle) * otherHalfLength,
                other.x + cos(other.angle) * otherHalfLength,
                other.y + sin(other.angle) * otherHalfLength,
            )
            // Continuing that example, centres 90 px apart on one row leave a 30 px gap between
            // the segments. Since 900 < 40.8² ≈ 1665, they overlap.
            if (distance < minimumDistance * minimumDistance) return true
        }
        return false
    }

    // Squared distance between segments AB and CD.
    fun segmentDistanceSquared(
        ax: Float,
        ay: Float,
        bx: Float,
        by: Float,
        cx: Float,
        cy: Float,
        dx: Float,
        dy: Float,
    ): Float {
        // s runs along AB and t along CD, each from 0 to 1, and locate the closest pair of points.
        val ux = bx - ax
        val uy = by - ay
        val vx = dx - cx
        val vy = dy - cy
        val rx = ax - cx
        val ry = ay - cy
        val a = ux * ux + uy * uy
        val e = vx * vx + vy * vy
        val f = vx * rx + vy * ry
        val epsilon = 0.00001f
        val s: Float
        val t: Float
        // Segments shorter than sqrt(epsilon) are treated as points, either both or just one,
        // projected onto the other segment.
        if (a < epsilon && e < epsilon) {
            s = 0f
            t = 0f
        } else if (a < epsilon) {
            s = 0f
            t = (f / e).coerceIn(0f, 1f)
        } else {
            val c = ux * rx + uy * ry
            if (e < epsilon) {
                t = 0f
                s = (-c / a).coerceIn(0f, 1f)
            } else {
                val b = ux * vx + uy * vy
                val denominator = a * e - b * b
                // Near-parallel segments start from s = 0. Otherwise s is the unconstrained
                // closest point clamped to AB, then t follows from s; if t is clamped at an end, s
                // is recomputed for that end.
                var nextS = if (abs(denominator) > epsilon) ((b * f - c * e) / denominator).coerceIn(0f, 1f) else 0f
                var nextT = (b * nextS + f) / e
                if (nextT < 0f) {
                    nextT = 0f
                    nextS = (-c / a).coerceIn(0f, 1f)
                } else if (nextT > 1f) {
                    nextT = 1f
                    nextS = ((b - c) / a).coerceIn(0f, 1f)
                }
                s = nextS
                t = nextT
            }
        }
        // Example: AB (0,0)-(10,0) and CD (5,3)-(5,8) give s = 0.5 and t clamped from -0.6 to 0.
        // The closest points are (5,0) and (5,3), so the result is 9.
        val finalX = rx + ux * s - vx * t
        val finalY = ry + uy * s - vy * t
        return finalX * finalX + finalY * finalY
    }

    /**
     * Non-finite components become 0, and both are scaled by GRAVITY_SCALE. Once gravity is
     * enabled, bodies are woken and the settle state is reset only when either axis moved by more
     * than 0.001.
     */
    fun setGravity(x: Float, y: Float) {
        if (destroyed) return
        val safeX = if (x.isFinite()) x else 0f
        val safeY = if (y.isFinite()) y else 0f
        val nextX = safeX * GRAVITY_SCALE
        val nextY = safeY * GRAVITY_SCALE
        val changed = !gravityChanged ||
            abs(gravity.x - nextX) > 0.001f ||
            abs(gravity.y - nextY) > 0.001f
        gravity.set(nextX, nextY)
        // Before updateSettleState enables gravity, calls only store the vector.
        if (!gravityEnabled) return
        gravityChanged = true
        world.setGravity(gravity)
        if (changed) {
            records.forEach { it.body.setAwake(true) }
            invalidateStaticState()
        }
    }

    /**
     * Advances by delta seconds, capped at 0.05, split into equal substeps of at most
     * FIXED_TIMESTEP: delta 0.016 gives 2 substeps of 0.008 s, and 0.05 gives 6. Each substep
     * damps, applies the manual fall or wakes bodies, clamps speeds and steps the world.
     * Afterwards items are synced, entering records are retired and the settle state is updated.
     */
    fun step(delta: Float, now: Long) {
        if (destroyed || !delta.isFinite() || delta <= 0f) return
        if (resetPending) {
            settleStartTime = -1L
            resetPending = false
        }
        // A settled pile costs nothing per frame until a drag starts or something clears settled.
        if (settled && !isDragging) return
        val totalDelta = delta.coerceAtMost(0.05f)
        val steps = ceil(totalDelta / FIXED_TIMESTEP).toInt().coerceIn(1, 12)
        val stepDelta = totalDelta / steps
        repeat(steps) {
            applyDamping(stepDelta)
            // Bodies fall by gaining GRAVITY_ACCELERATION px/s², converted to m/s², in vertical
            // velocity. The dragged body is skipped, and so is every inactive record in upright
            // mode.
            if (!gravityEnabled) {
                records.forEach { record ->
                    if (uprightMode && !record.active || record === draggedRecord) return@forEach
                    record.body.setAwake(true)
                    record.body.linearVelocity.y +=
                        GRAVITY_ACCELERATION * scale * stepDelta / pixelsPerMeter
                }
            } else if (gravityChanged) {
                records.forEach { record ->
                    if (record !== draggedRecord) record.body.setAwake(true)
                }
            }
            clampAngularVelocities()
            stepCount += 1
            world.step(
                stepDelta,
                solverIterations.coerceIn(4, 24),
                POSITION_ITERATIONS,
            )
        }
        syncItemsFromBodies()
        // A record stops being active once the top of its rotated bounding box is at or below y =
        // 0.
        records.forEach { record ->
            if (!record.active) return@forEach
            val item = record.item
            val halfLength = (item.size - item.initialSize) * HALF_STEP
            val visualHalfHeight = abs(sin(item.angle)) * halfLength + item.initialSize * HALF_STEP
            if (item.y - visualHalfHeight >= 0f) {
                record.active = false
            }
        }
        updateSettleState(now)
    }

    /**
     * Copies pose and velocity to each item in pixels (angle in radians), marks sleeping bodies as
     * squashed and the dragged one as pressed, and stores the fastest speed as peakSpeed. The
     * local maxVelocity shadows the field.
     */
    fun syncItemsFromBodies() {
        var maxVelocity = 0f
        records.forEach { record ->
            val item = record.item
            val body = record.body
            val position = body.position
            item.x = position.x * pixelsPerMeter
            item.y = position.y * pixelsPerMeter
            item.angle = body.angle
            val velocity = body.linearVelocity
            item.velocityX = velocity.x * pixelsPerMeter
            item.velocityY = velocity.y * pixelsPerMeter
            item.angularVelocity = body.angularVelocity
            item.squashed = !body.isAwake
            item.pressed = record === draggedRecord
            maxVelocity = max(
                maxVelocity,
                sqrt(item.velocityX * item.velocityX + item.velocityY * item.velocityY),
            )
        }
        peakSpeed = maxVelocity
    }

    /**
     * For each candidate angle, fits the rotated capsule's bounding box into the area, samples x
     * positions near the top, drops each with searchDropHeight and keeps the best score. The body
     * is created at the winner's start height, not its drop height, and then falls. Returns false
     * when no angle fits or every sample overlaps.
     */
    fun tryPlaceItem(item: CapsulePhysicsItem): Boolean {
        if (destroyed || !item.size.isFinite() || item.initialSize <= 0f || item.size < item.initialSize || item in items) return false
        val halfLength = (item.size - item.initialSize) * HALF_STEP
        // The preferred fraction depends only on seed and the count of items placed so far, so the
        // n-th item always prefers the same spot for a given seed.
        val itemSeed = seed xor (items.size * 7919)
        val horizontalFraction = Random(itemSeed).nextFloat()
        // Upright spawns get a random tilt from MIN_SPAWN_ANGLE to 0.349 rad above it, with a
        // random sign. Free mode starts level and tries the launchAngle candidates instead.
        val baseAngle = if (uprightMode) {
            random.nextFloat() * 0.34906584f + MIN_SPAWN_ANGLE
        } else {
            0f
        }
        val spawnAngle = if (uprightMode && random.nextBoolean()) baseAngle else -baseAngle
        val targetAngle = if (uprightMode) spawnAngle else launchAngle(items.size, 0)
        val angleVariations = if (uprightMode) {
            sequenceOf(spawnAngle)
        } else {
            sequenceOf(
                launchAngle(items.size, 0),
                launchAngle(items.size, 1),
                launchAngle(items.size, 2),
                launchAngle(items.size, 3),
                launchAngle(items.size, 4),
                launchAngle(items.size, 5),
                launchAngle(items.size, 6),
            )
        }
        var bestX = 0f
        var bestY = 0f
        var bestAngle = 0f
        var bestScore = -Float.MAX_VALUE
        var found = false
        angleVariations.forEachIndexed { variationIndex, angle ->
            if (!uprightMode && variationIndex == 6 && found) return@forEachIndexed
            val occupiedHalfWidth = abs(cos(angle)) * halfLength + item.initialSize * HALF_STEP
            val occupiedHalfHeight = abs(sin(angle)) * halfLength + item.initialSize * HALF_STEP
            val occupiedWidth = occupiedHalfWidth * 2f
            // The box plus scale px must fit the width, and the same holds for the height.
            if (occupiedWidth + CLEARANCE_FACTOR * HALF_UNIT * scale > areaWidth) return@forEachIndexed
            if (occupiedHalfHeight * 2f + CLEARANCE_FACTOR * HALF_UNIT * scale > areaHeight) return@forEachIndexed
            // startY puts the box's top 1.5 * scale px below y = 0. aboveY is the centre of a box
            // resting just above y = 0, and both spots must be clear for an x to count.
            val startY = occupiedHalfHeight + HALF_UNIT * scale + scale
            val aboveY = -occupiedHalfHeight
            if (startY + occupiedHalfHeight > areaHeight - HALF_UNIT * scale) return@forEachIndexed
            // x runs from 0.5 * scale plus the half width up to areaWidth minus the same as
            // horizontalValue goes from 0 to 1.
            val startX = HALF_UNIT * scale + occupiedHalfWidth
            val movableWidth = areaWidth - occupiedWidth - CLEARANCE_FACTOR * HALF_UNIT * scale
            val sampleCount = if (!uprightMode && variationIndex == 6) {
                EDGE_SPAWN_SAMPLES
            } else {
                SPAWN_SAMPLES
            }
            repeat(sampleCount) { sample ->
                val horizontalValue = if (sample == 0) {
                    horizontalFraction
                } else {
                    (sample - 1f) / (sampleCount - 2f)
                }
                val x = startX + horizontalValue * movableWidth
                if (overlapsAnyItem(x, aboveY, item, angle) || overlapsAnyItem(x, startY, item, angle)) return@repeat
                // searchDropHeight returns a centre, so dropY is the box's bottom and topY is that
                // centre again.
                val dropY = searchDropHeight(x, startY, item, angle, occupiedHalfHeight) + occupiedHalfHeight
                val topY = dropY - occupiedHalfHeight
                // Prefer deep drops close to the preferred angle and position in uncrowded areas.
                val score = dropY * 0.7f -
                    abs(angle - targetAngle) / DEG_TO_RAD * (0.5f * scale) -
                    abs(horizontalValue - horizontalFraction) * movableWidth * ANGLE_PENALTY_WEIGHT -
                    computeCrowdPenalty(x, topY, item.size, angle)
                // Example: dropY 400 with the exact angle and fraction and no crowding scores 280.
                // Each degree off the target costs 0.5 * scale, and each px off the preferred x
                // costs 0.025. Ties keep the earlier candidate.
                if (!found || score > bestScore) {
                    bestScore = score
                    bestX = x
                    bestY = startY
                    bestAngle = angle
                    found = true
                }
            }
        }
        if (!found) return false
        // Clearing settled and restarting the timer makes a previously settled pile simulate
        // again.
        createBody(item, bestX, bestY, bestAngle)
        resetPending = true
        settled = false
        syncItemsFromBodies()
        return true
    }

    /**
     * Unlocks rotation on every body and sets their fixtures' restitution to WALL_RESTITUTION.
     * Bodies created later also rotate, because createBody reads the mode.
     */
    fun enableRotation() {
        uprightMode = true
        records.forEach { record ->
            record.body.setFixedRotation(false)
            setRecordRestitution(record, WALL_RESTITUTION)
            record.body.setAwake(true)
        }
        invalidateStaticState()
    }

    fun hasMovingItems(): Boolean {
        if (destroyed) return false
        if (isDragging) return true
        if (settled) return false
        return records.any { it.body.isAwake }
    }

    /**
     * A body counts as still when it is asleep, or when its speed is below 0.06 m/s (0.0036
     * squared) and its spin is below SLEEP_ANGULAR_LIMIT. After SETTLE_TIME_MS of stillness, one
     * of three branches runs, checked in order.
     */
    fun updateSettleState(now: Long) {
        if (isDragging || records.isEmpty()) {
            settleStartTime = -1L
            return
        }
        val stillMoving = records.any { record ->
            val body = record.body
            body.isAwake && !(
                body.linearVelocity.lengthSquared() < 0.0036f &&
                    abs(body.angularVelocity) < SLEEP_ANGULAR_LIMIT
                )
        }
        if (stillMoving) {
            settleStartTime = -1L
        } else {
            if (settleStartTime < 0L) {
                settleStartTime = now
            }
        }
        val start = settleStartTime
        if (start < 0L || now - start < SETTLE_TIME_MS) return
        // First branch: in free mode before gravity, with every record inactive, if any item still
        // has room below (isOverflowing is false), the whole pile is woken and the wait restarts.
        if (!gravityChanged && !uprightMode && records.none { it.active } && records.any { !isOverflowing(it.item) }) {
            settleStartTime = -1L
            records.forEach { it.body.setAwake(true) }
            return
        }
        // Second branch: with gravity still off and every record inactive, world gravity is
        // switched on with the stored vector and the pile is woken.
        if (!gravityEnabled && records.none { it.active }) {
            gravityEnabled = true
            gravityChanged = true
            world.setGravity(gravity)
            settleStartTime = -1L
            resetPending = true
            records.forEach { it.body.setAwake(true) }
            return
        }
        // Third branch, reached when gravity is already on or some record is still active: every
        // body is stopped and put to sleep, and the engine is marked settled.
        records.forEach { record ->
            record.body.linearVelocity = Vec2()
            record.body.angularVelocity = 0f
            record.body.setAwake(false)
        }
        settled = true
        syncItemsFromBodies()
    }

    /**
     * True when the item's box, pushed down by 2 * scale px, reaches the floor line, or when the
     * item moved down that far touches another item with no extra spacing. False therefore means
     * the item still has room below.
     */
    fun isOverflowing(item: CapsulePhysicsItem): Boolean {
        val halfLength = (item.size - item.initialSize) * HALF_STEP
        val visualHalfHeight = abs(sin(item.angle)) * halfLength + item.initialSize * HALF_STEP
        val tolerance = scale * 2f
        if (item.y + visualHalfHeight + tolerance >= areaHeight - HALF_UNIT * scale) return true
        return overlapsAnyItem(item.x, item.y + tolerance, item, item.angle, item, 0f)
    }

    private fun invalidateStaticState() {
        settled = false
        settleStartTime = -1L
        resetPending = true
    }

    /**
     * preSolve still sets contact values on every step.
     */
    fun setRecordRestitution(record: BodyRecord, restitution: Float) {
        var fixture = record.body.fixtureList
        while (fixture != null) {
            fixture.setRestitution(restitution)
            fixture = fixture.next
        }
    }

    /**
     * Neighbours within VERTICAL_INFLUENCE_RANGE * scale count when they are horizontally near or
     * at a similar angle. Each adds 24 * scale * vertical closeness * max(horizontal closeness,
     * 0.45 * angle closeness) * shorter length / (100 * scale). The sum is capped at 42 * scale;
     * for example, at scale 1 two 100 px neighbours at the same spot give 48, capped to 42.
     */
    fun computeCrowdPenalty(x: Float, y: Float, size: Float, angle: Float): Float {
        var penalty = 0f
        records.forEach { record ->
            val other = record.item
            if (abs(y - other.y) >= VERTICAL_INFLUENCE_RANGE * scale) return@forEach
            if (abs(x - other.x) >= HORIZONTAL_INFLUENCE_RANGE * scale && abs(angle - other.angle) >= ANGULAR_INFLUENCE) {
                return@forEach
            }
            val verticalInfluence = 1f - abs(y - other.y) / (VERTICAL_INFLUENCE_RANGE * scale)
            val horizontalInfluence = 1f - abs(x - other.x) / (HORIZONTAL_INFLUENCE_RANGE * scale)
            val angleInfluence = (1f - abs(angle - other.angle) / ANGULAR_INFLUENCE).coerceAtLeast(0f)
            // horizontalInfluence goes negative beyond its range, but such neighbours only get
            // here with a similar angle, so the max is never below 0.
            val influence = max(horizontalInfluence, angleInfluence * NEIGHBOR_WEIGHT)
            val force = FORCE_WEIGHT * scale * verticalInfluence * influence * (min(size, other.size) / (LENGTH_NORMALIZER * scale))
            penalty += force
            if (penalty >= MAX_PENALTY * scale) return MAX_PENALTY * scale
        }
        return penalty
    }

    /**
     * Slows each awake, undragged body by a fixed amount per substep: linear speed by 4.5 m/s per
     * second (90 * scale px per meter-scale, where scale cancels) and spin by 1.5 rad/s per
     * second, snapping to zero below that. A 0.008 s substep removes 0.036 m/s. This is applied on
     * top of the bodies' own damping.
     */
    fun applyDamping(deltaTime: Float) {
        if (gravityChanged) return
        val stopSpeed = STOP_SPEED * scale / pixelsPerMeter * deltaTime
        val stopAngularSpeed = SUBSTEP_FACTOR * deltaTime
        records.forEach { record ->
            if (record === draggedRecord || !record.body.isAwake) return@forEach
            val body = record.body
            val velocity = body.linearVelocity
            val speed = sqrt(velocity.x * velocity.x + velocity.y * velocity.y)
            if (speed <= stopSpeed) {
                scratchVector.setZero()
                body.linearVelocity = scratchVector
            } else {
                val factor = (speed - stopSpeed) / speed
                scratchVector.set(velocity.x * factor, velocity.y * factor)
                body.linearVelocity = scratchVector
            }
            val angularSpeed = body.angularVelocity
            body.angularVelocity = when {
                abs(angularSpeed) <= stopAngularSpeed -> 0f
                angularSpeed > 0f -> angularSpeed - stopAngularSpeed
                else -> angularSpeed + stopAngularSpeed
            }
        }
    }

    /**
     * Any current drag ends first with its velocity zeroed. The hit test uses each item's last
     * synced pose, newest item first, and a mouse joint from the ground body then pulls the hit
     * body toward the touch point with a force limit proportional to its mass.
     */
    fun pickItem(x: Float, y: Float): CapsulePhysicsItem? {
        if (destroyed || !x.isFinite() || !y.isFinite()) return null
        releaseDrag(zeroVelocity = true)
        // The most recently added item is on top.
        val record = records.reversed().firstOrNull { record -> containsPoint(record.item, x, y) } ?: return null
        scratchVector.set(x / pixelsPerMeter, y / pixelsPerMeter)
        val definition = MouseJointDef()
        definition.bodyA = groundBody
        definition.bodyB = record.body
        definition.collideConnected = true
        definition.target.set(scratchVector)
        definition.maxForce = MOUSE_MAX_FORCE * record.body.mass
        definition.frequencyHz = MOUSE_FREQUENCY
        definition.dampingRatio = MOUSE_DAMPING
        mouseJoint = world.createJoint(definition) as MouseJoint
        draggedRecord = record
        record.item.pressed = true
        record.body.setAwake(true)
        invalidateStaticState()
        return record.item
    }

    /**
     * Only moves the target of an existing joint, clamped to the area. The first drag turns on
     * upright mode for all bodies, and the first drag of this record switches its bounce to
     * WALL_RESTITUTION.
     */
    fun dragTo(x: Float, y: Float) {
        if (destroyed || !x.isFinite() || !y.isFinite()) return
        val joint = mouseJoint ?: return
        val record = draggedRecord ?: return
        if (!uprightMode) enableRotation()
        if (!record.dragged) {
            record.dragged = true
            setRecordRestitution(record, WALL_RESTITUTION)
        }
        val clampedX = x.coerceIn(0f, areaWidth)
        val clampedY = y.coerceIn(0f, areaHeight)
        scratchVector.set(clampedX / pixelsPerMeter, clampedY / pixelsPerMeter)
        joint.target = scratchVector
    }

    /**
     * With zeroVelocity true the item stops where it is; with false it keeps its momentum. Either
     * way the body is woken and the settle timer restarts.
     */
    fun releaseDrag(zeroVelocity: Boolean) {
        val record = draggedRecord ?: return
        mouseJoint?.let { world.destroyJoint(it) }
        mouseJoint = null
        draggedRecord = null
        record.item.pressed = false
        if (zeroVelocity) {
            record.body.linearVelocity = Vec2()
            record.body.angularVelocity = 0f
        }
        record.body.setAwake(true)
        resetPending = true
        settleStartTime = -1L
        syncItemsFromBodies()
    }

    // Moves down from startY until the item would overlap another one, then refines by bisection.
    fun searchDropHeight(
        x: Float,
        startY: Float,
        item: CapsulePhysicsItem,
        angle: Float,
        occupiedHalfHeight: Float,
    ): Float {
        // maxY is the lowest centre whose box still clears the floor line. The scan moves down 8 *
        // scale px per iteration, at most 24 times, and returns maxY if it gets there. After a
        // hit, localY stops advancing, so the remaining iterations retest the same y. Three
        // bisection steps then narrow the gap to scale px and return the clear end. Example at
        // scale 2 from 50: the scan tests 66, 82 and 98; if 98 overlaps, bisection tries 90, then
        // 86 or 94.
        val maxY = areaHeight - HALF_UNIT * scale - occupiedHalfHeight
        var localY = startY
        var hitY = maxY
        var hit = false
        repeat(SEARCH_ITERATIONS) {
            val testY = min(maxY, scale * 8f + localY)
            if (overlapsAnyItem(x, testY, item, angle)) {
                hitY = testY
                hit = true
                return@repeat
            }
            if (testY >= maxY) return testY
            localY = testY
        }
        if (!hit) return localY
        var lower = localY
        var upper = hitY
        repeat(REFINE_STEPS) {
            val middle = (lower + upper) / 2f
            if (overlapsAnyItem(x, middle, item, angle)) upper = middle else lower = middle
        }
        return lower
    }

    /**
     * Uses a generator seeded by seed and index to draw a base of 10 to 30 degrees with a random
     * sign and one offset within ±4 degrees, so every candidate of the same index shares that
     * offset. Candidates 0 and 1 are the base and its mirror, and 2 to 5 are ±8 and ±18 degrees.
     * Any other candidate returns exactly 0. For example, candidate 2 with offset 1.5 gives 9.5
     * degrees, about 0.166 rad.
     */
    fun launchAngle(index: Int, candidate: Int): Float {
        val random = Random(seed xor (index * 104729))
        var angle = (10f + random.nextFloat() * 20f) * if (random.nextBoolean()) 1f else -1f
        val randomOffset = (random.nextFloat() * 2f - 1f) * 4f
        angle = when (candidate) {
            0 -> angle
            1 -> -angle
            2 -> 8f
            3 -> -8f
            4 -> 18f
            5 -> -18f
            else -> return 0f
        }
        return (angle + randomOffset) * DEG_TO_RAD
    }

    /**
     * Rotates the point into the item's frame, measures how far past the segment it lies along the
     * axis, and compares that with the radius. For an item at (100, 100) with angle 0, size 100
     * and initialSize 40, the point (145, 100) is 15 px past the segment and inside; (151, 100) is
     * 21 px past and outside.
     */
    fun containsPoint(item: CapsulePhysicsItem, x: Float, y: Float): Boolean {
        val cosine = cos(item.angle)
        val sine = sin(item.angle)
        val localX = (x - item.x) * cosine + (y - item.y) * sine
        val localY = -sine * (x - item.x) + cosine * (y - item.y)
        val halfLength = (item.size - item.initialSize) * HALF_STEP
        val axisDelta = (abs(localX) - halfLength).coerceAtLeast(0f)
        val radius = item.initialSize * HALF_STEP
        return axisDelta * axisDelta + localY * localY <= radius * radius
    }

    /**
     * Item-item contacts return null, so postSolve and the top-wall check in preSolve skip them.
     */
    fun findRecordForContact(contact: Contact): BodyRecord? {
        if (contact.fixtureA.userData is WallKind) {
            return contact.fixtureB.body.userData as? BodyRecord
        }
        if (contact.fixtureB.userData is WallKind) {
            return contact.fixtureA.body.userData as? BodyRecord
        }
        return null
    }

    /**
     * The body's only fixture is a circle with the capsule's initialSize as diameter plus 0.01 m
     * of radius, centred on the capsule. bullet enables continuous collision. Upright spawns get a
     * sideways speed within ±35 * scale px/s, a downward speed of 420 to 480 * scale px/s and a
     * small spin. Free spawns drop straight at INITIAL_SPEED * scale px/s, which is 9 m/s.
     */
    fun createBody(item: CapsulePhysicsItem, x: Float, y: Float, angle: Float) {
        val definition = BodyDef()
        definition.type = BodyType.DYNAMIC
        definition.position.set(x / pixelsPerMeter, y / pixelsPerMeter)
        definition.angle = angle
        definition.bullet = true
        definition.fixedRotation = !uprightMode
        definition.allowSleep = true
        definition.linearDamping = LINEAR_DAMPING
        definition.angularDamping = ANGULAR_DAMPING
        val body = world.createBody(definition)
        val shape = CircleShape()
        shape.m_radius = item.initialSize * HALF_STEP / pixelsPerMeter + 0.01f
        addFixture(body, shape)
        val record = BodyRecord(item, body)
        // The record starts inactive, so preSolve keeps its top-wall contacts enabled.
        record.active = false
        body.userData = record
        if (uprightMode) {
            val sideVelocity = (random.nextFloat() * 2f - 1f) * (35f * scale) / pixelsPerMeter
            val verticalVelocity =
                (420f * scale + random.nextFloat() * (480f * scale - 420f * scale)) / pixelsPerMeter
            body.linearVelocity = Vec2(
                sideVelocity,
                verticalVelocity,
            )
            body.angularVelocity = (random.nextFloat() - 0.5f) * 1.2f
        } else {
            body.linearVelocity = Vec2(0f, INITIAL_SPEED * scale / pixelsPerMeter)
        }
        // The order of records also sets pick priority in pickItem.
        records.add(record)
        items.add(item)
    }

    /**
     * Density 1 makes mass proportional to the circle's area, and pickItem scales the joint's
     * force limit by that mass.
     */
    fun addFixture(body: Body, shape: Shape) {
        val fixture = FixtureDef()
        fixture.shape = shape
        fixture.density = 1f
        fixture.friction = FRICTION
        fixture.restitution = if (uprightMode) WALL_RESTITUTION else BOUNCE_RESTITUTION
        body.createFixture(fixture)
    }

    /**
     * Each wall is a static box on groundBody, offset to (x, y) in meters. The WallKind in
     * userData lets the contact listener tell walls from items and find the TOP wall, and preSolve
     * overrides the restitution of 0 set here.
     */
    fun addWall(x: Float, y: Float, halfWidth: Float, halfHeight: Float, kind: WallKind) {
        val shape = PolygonShape()
        shape.setAsBox(halfWidth, halfHeight, Vec2(x, y), 0f)
        val fixture = groundBody.createFixture(shape, 0f)
        fixture.setFriction(FRICTION)
        fixture.setRestitution(0f)
        fixture.setUserData(kind)
    }

    fun createWalls() {
        val left = HALF_UNIT * scale / pixelsPerMeter
        val right = (areaWidth - HALF_UNIT * scale) / pixelsPerMeter
        val bottom = HALF_UNIT * scale / pixelsPerMeter
        val floor = (areaHeight - HALF_UNIT * scale) / pixelsPerMeter
        // Side walls extend above the visible area so items can fall in from above.
        val top = bottom - ROW_HEIGHT * GRID_SIZE * scale / pixelsPerMeter
        addWall((left + right) / 2f, bottom - 1f - 0.01f, (right - left) / 2f + 2f, 1f, WallKind.TOP)
        // Side walls start 400 * scale px (ROW_HEIGHT * GRID_SIZE) above the upper inset and reach
        // 2 m beyond both ends.
        addWall(right + 1f + 0.01f, (top + floor) / 2f, 1f, (floor - top) / 2f + 2f, WallKind.SIDE)
        addWall((left + right) / 2f, floor + 1f + 0.01f, (right - left) / 2f + 2f, 1f, WallKind.BOTTOM)
        addWall(left - 1f - 0.01f, (top + floor) / 2f, 1f, (floor - top) / 2f + 2f, WallKind.SIDE)
    }

    val isDragging: Boolean get() = draggedRecord != null
    val draggedItem: CapsulePhysicsItem? get() = draggedRecord?.item
    val collisionCountValue: Int get() = collisionCount
    val contactCount: Int get() = if (destroyed) 0 else world.contactCount
    /**
     * Returns the list itself, so it grows as items are placed and is emptied by destroy.
     */
    val placedItems: List<CapsulePhysicsItem> get() = items

    /**
     * Ends any drag, removes every body and the contact listener, empties both lists and marks the
     * engine destroyed. Afterwards most methods return early and contactCount reports 0, and
     * repeat calls do nothing.
     */
    fun destroy() {
        if (destroyed) return
        releaseDrag(zeroVelocity = true)
        world.setContactListener(null)
        records.forEach { world.destroyBody(it.body) }
        world.destroyBody(groundBody)
        records.clear()
        items.clear()
        destroyed = true
    }
}

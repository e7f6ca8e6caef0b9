// Stand-in for androidx.constraintlayout.compose (not served for the Compose version the build uses): a ConstraintLayout that places its children by the links this app makes (stacked top-to-bottom chains, centred between start and end).
package androidx.constraintlayout.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId

class ConstrainedLayoutReference internal constructor(internal val id: Any) {
    val top = HorizontalAnchor(this, isTop = true)
    val bottom = HorizontalAnchor(this, isTop = false)
    val start = VerticalAnchor(this, isStart = true)
    val end = VerticalAnchor(this, isStart = false)
}

class HorizontalAnchor internal constructor(internal val reference: ConstrainedLayoutReference, internal val isTop: Boolean)

class VerticalAnchor internal constructor(internal val reference: ConstrainedLayoutReference, internal val isStart: Boolean)

class HorizontalLink internal constructor() {
    internal var target: HorizontalAnchor? = null

    fun linkTo(anchor: HorizontalAnchor) {
        target = anchor
    }
}

class VerticalLink internal constructor() {
    internal var target: VerticalAnchor? = null

    fun linkTo(anchor: VerticalAnchor) {
        target = anchor
    }
}

class ConstrainScope internal constructor(val parent: ConstrainedLayoutReference) {
    val top = HorizontalLink()
    /**
     * The bottom link is recorded but never read during layout, unlike the library, which uses
     * bottom constraints for placement.
     */
    val bottom = HorizontalLink()
    val start = VerticalLink()
    val end = VerticalLink()
}

class ConstrainedLayoutReferences internal constructor(private val create: (Int) -> ConstrainedLayoutReference) {
    /**
     * Only four references can be destructured here, while the library's createRefs offers up to
     * sixteen.
     */
    operator fun component1() = create(1)
    operator fun component2() = create(2)
    operator fun component3() = create(3)
    operator fun component4() = create(4)
}

class ConstraintLayoutScope internal constructor() {
    val parent = ConstrainedLayoutReference("parent")
    internal val constraints = mutableMapOf<Any, ConstrainScope>()
    private val references = mutableMapOf<Int, ConstrainedLayoutReference>()

    fun createRefs() = ConstrainedLayoutReferences { references.getOrPut(it) { ConstrainedLayoutReference(it) } }

    fun Modifier.constrainAs(ref: ConstrainedLayoutReference, constrainBlock: ConstrainScope.() -> Unit): Modifier {
        constraints[ref.id] = ConstrainScope(parent).apply(constrainBlock)
        return layoutId(ref.id)
    }
}

@Composable
fun ConstraintLayout(modifier: Modifier = Modifier, content: @Composable ConstraintLayoutScope.() -> Unit) {
    val scope = remember { ConstraintLayoutScope() }
    Layout(content = { scope.content() }, modifier = modifier) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val placeables = measurables.associate { it.layoutId to it.measure(loose) }
        // A chain starts at a child linked to the parent's top; each next child's top is linked
        // to the bottom of the one before.
        val chain = mutableListOf<Any>()
        var next = scope.constraints.entries.firstOrNull { it.value.top.target?.reference == scope.parent }?.key
        while (next != null && next !in chain) {
            chain.add(next)
            val previous = next
            next = scope.constraints.entries.firstOrNull { it.value.top.target?.reference?.id == previous }?.key
        }
        val others = placeables.keys.filter { it !in chain }
        val chainHeight = chain.sumOf { placeables[it]?.height ?: 0 }
        val width = maxOf(constraints.minWidth, placeables.values.maxOfOrNull { it.width } ?: 0)
        val height = maxOf(constraints.minHeight, chainHeight, others.maxOfOrNull { placeables[it]?.height ?: 0 } ?: 0)
        layout(width, height) {
            // The stacked chain is centred vertically, whereas ConstraintLayout keeps a child
            // linked only by its top to the parent's top at that top edge.
            var y = (height - chainHeight) / 2
            (chain + others).forEach { id ->
                val placeable = placeables[id] ?: return@forEach
                val links = scope.constraints[id]
                val fromStart = links?.start?.target?.reference == scope.parent
                val toEnd = links?.end?.target?.reference == scope.parent
                val x = when {
                    fromStart && toEnd -> (width - placeable.width) / 2
                    toEnd -> width - placeable.width
                    else -> 0
                }
                if (id in chain) {
                    placeable.place(x, y)
                    y += placeable.height
                } else {
                    placeable.place(x, 0)
                }
            }
        }
    }
}

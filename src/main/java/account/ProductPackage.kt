/*
 * Groups products under an id and a name, with equality and hashing that include the full product
 * list.
 */
package account

class ProductPackage(private val id: String, private val name: String, private val products: List<Product>) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ProductPackage) return false
        if (id != o.id) return false
        if (name != o.name) return false
        // Equal only when every product, and through it every price plan, matches in the same
        // order.
        return if (products != o.products) false else true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + products.hashCode()
        return result
    }

    override fun toString(): String {
        return "Package(id=$id, name=$name, products=$products)"
    }
}

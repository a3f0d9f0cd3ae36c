/*
 * Represents a product with its list of price plans and two forms of description, and is
 * Serializable like its plans.
 */
package account

import java.io.Serializable

class Product(val id: String, val alias: String, val name: String, val pricePlans: List<PricePlan>, val description: String,
              private val descriptionPlain: String) : Serializable {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Product) return false
        if (id != o.id) return false
        if (alias != o.alias) return false
        if (name != o.name) return false
        // List equality compares plans in order using PricePlan.equals, so the same plans in a
        // different order make two products unequal.
        if (pricePlans != o.pricePlans) return false
        if (description != o.description) return false
        return if (descriptionPlain != o.descriptionPlain) false else true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + alias.hashCode()
        result = 31 * result + name.hashCode()
        // The list hash depends on each plan's hash and on their order, which agrees with the list
        // comparison in equals.
        result = 31 * result + pricePlans.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + descriptionPlain.hashCode()
        return result
    }

    override fun toString(): String {
        return "Product(id=$id, alias=$alias, name=$name, pricePlans=$pricePlans, " +
                "description=$description, descriptionPlain=$descriptionPlain)"
    }

}

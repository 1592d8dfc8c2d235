package app.evletor

import com.synevik.library.ui.screens.knowledge_base.categories.details.HcKbCategoryDetailsFragment

/** A tapped entry of the category becomes the fragment's opened one (DispatchingThunk k20). */
class CategoriesDetailsCallback(val fragment: HcKbCategoryDetailsFragment) : (String) -> Unit {
    override fun invoke(title: String) {
        fragment.openedEntry = title
    }
}

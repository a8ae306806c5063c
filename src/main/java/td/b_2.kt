/*
 * Declares one interface whose single function, injectAbout, takes an AboutBottomSheetFragment and
 * returns nothing.
 */
package td

import nu.veldezo.event_core.feature.about.AboutBottomSheetFragment

interface b_2 { fun injectAbout(aboutBottomSheetFragment: AboutBottomSheetFragment) }

package backend;

/**
 * Part of the backend stand-in: the paths of nearby merchants, shop pages, favourites, comparison, car tracks.
 */
class ShopApi {

	static void register(final Backend b) {
	}
}

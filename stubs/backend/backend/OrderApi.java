package backend;

/**
 * Part of the backend stand-in: the paths of my orders, reviews, requests, addresses, red packets, vouchers, cards, search.
 */
class OrderApi {

	static void register(final Backend b) {
	}
}

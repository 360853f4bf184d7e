package backend;

/**
 * Part of the backend stand-in: the paths of packages, ordering, payment, QR goods.
 */
class PackageApi {

	static void register(final Backend b) {
	}
}

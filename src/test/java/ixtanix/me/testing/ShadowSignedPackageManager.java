package ixtanix.me.testing;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Test-side shadow: an installed app has a signing certificate, Robolectric's package manager has none. The app's
 * package answers with one, as on a device, so IxtanixAppMetadata can hash it.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {
	private static final Signature CERTIFICATE = new Signature("3082016a30820113a00302010202");

	@Implementation
	@Override
	protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
		PackageInfo info = super.getPackageInfo(packageName, flags);
		if ((flags & PackageManager.GET_SIGNATURES) != 0 && info.signatures == null) {
			info.signatures = new Signature[]{CERTIFICATE};
		}
		return info;
	}
}

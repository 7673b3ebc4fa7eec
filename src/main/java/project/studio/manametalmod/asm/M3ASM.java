package project.studio.manametalmod.asm;

import cpw.mods.fml.relauncher.IFMLLoadingPlugin;

import java.net.URL;
import java.util.Map;

import net.minecraft.launchwrapper.Launch;

@IFMLLoadingPlugin.Name("manametalmod")
@IFMLLoadingPlugin.TransformerExclusions("project.studio.manametalmod.asm")
@IFMLLoadingPlugin.MCVersion("1.7.10")
@IFMLLoadingPlugin.SortingIndex(1012)
public class M3ASM implements IFMLLoadingPlugin {

	public M3ASM() {

	}

	@Override
	public String[] getASMTransformerClass() {

		// Reads the INI config before the transformer list is returned, on every call of this
		// method.
		IniConfigReader.init();

		// The leading slash resolves from the classpath root, not from this class's package.
		URL url = this.getClass().getResource("/mappings");
		if (url != null)
			return new String[]{
			"project.studio.manametalmod.asm.M3ASMEffect",
			"project.studio.manametalmod.asm.AirshipASMTransformer",
			"project.studio.manametalmod.asm.M3ASMTest"
		};
		return new String[]{
				"project.studio.manametalmod.asm.M3ASMEffect",
				"project.studio.manametalmod.asm.AirshipASMTransformer",
			};
	}

	@Override
	public String getModContainerClass() {

		return null;
	}

	@Override
	public String getSetupClass() {

		return null;
	}

	@Override
	public void injectData(Map<String, Object> data) {

	}

	@Override
	public String getAccessTransformerClass() {

		return null;
	}

	/**
	 * Returns false when the key is absent, is not a Boolean, or the lookup throws.
	 */
	public static boolean isDeobfEnv() {
		try {
			Object ret = Launch.blackboard.get("fml.deobfuscatedEnvironment");
			return ret instanceof Boolean && (Boolean) ret;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}

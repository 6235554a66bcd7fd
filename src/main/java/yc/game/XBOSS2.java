package yc.game;

/**
 * The second boss type: an XEnemy (same states and actions) whose hits fill the shared boss HP
 * bar (CGame.curshowHP/maxshowHP/showName, see XEnemy.paint) and whose particles are boss
 * particles (XParticle). Slots 51/52 are the special hit type and rate, as for XBOSS.
 */
public class XBOSS2 extends XEnemy {

	public XBOSS2() {
	}

	@Override
	public void initProperty() {
		super.initProperty();
		// This runs after super.initProperty, which creates the property array, so these values
		// land in the new array.
		property[43] = baseInfo[dActorClass.Index_Param_B_ENEMYEX_SPECIALID];
		property[51] = baseInfo[dActorClass.Index_Param_B_ENEMYEX_SPECIALRATE];
	}
}

// Stands in for AndEngine's list of a world's physics connectors (org.andengine.extension.physics.box2d.PhysicsConnectorManager).
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector>
{
}

/*
 * Parses a theme part of the package into a given Theme, using ThemeRootHandler as the root
 * handler. The constructor also loads the part's relationships from the _rels folder beside it. It
 * then registers the namespace prefixes, with DrawingML main as -1000 and relationships as -200.
 */
package com.lanrobex.ooxml;

public final class ThemePart extends XmlPart
{

    protected String partName;
    protected String partDirectory;
    protected ThemeRootHandler themeHandler;
    protected PartRelationships partRelationships;

	public ThemePart(ContentPackage pkg, String partName, Theme theme) throws Exception {

		super(pkg);
        this.partName = partName;
        this.themeHandler = new ThemeRootHandler(theme);
        // Splits the name at the last slash, e.g. "ppt/theme/theme1.xml" gives directory
        // "ppt/theme/" and name "theme1.xml". Without a slash, the directory is empty.
        int pos = partName.lastIndexOf('/') + 1;
        this.partDirectory = partName.substring(0, pos);
        String relPart = partName.substring(pos);
        this.partRelationships = new PartRelationships(pkg, partDirectory, relPart);
		setPrefixes(namespaces);
	}
	  protected final static NamespaceBinding[] namespaces = {
        new NamespaceBinding(
            "http://schemas.openxmlformats.org/drawingml/2006/main", -1000),
        new NamespaceBinding(
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200),

        new NamespaceBinding(null, 0)
    };

	@Override
	public final DeclaredNamespace getRootNamespace() {
		// The root namespace is the DrawingML main namespace, registered as -1000.
		return findNamespace(-1000);
	}

	public final void parsePart(ProgressCallback contentSource) throws Exception {
		super.parse(openPart(partName), contentSource);
	}

	@Override
	public final XmlTagHandler createRootHandler() {
		return themeHandler;
	}
}

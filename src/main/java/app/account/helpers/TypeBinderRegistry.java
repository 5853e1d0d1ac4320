package app.account.helpers;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.core.CoreProps;

import org.commonmark.node.Heading;

/**
 * Registers a writer for headings: a blank line before, the level as a render property, a blank
 * line after when more follows.
 */
public final class TypeBinderRegistry extends AbstractMarkwonPlugin {
    @Override
    public void configureVisitor(MarkwonVisitor.Builder builder) {
        MarkwonVisitor.NodeVisitor<Heading> binder = new MarkwonVisitor.NodeVisitor<Heading>() {
            @Override
            public void visit(MarkwonVisitor writer, Heading obj) {
                Heading typedObj = obj;
                MarkwonVisitor realWriter = writer;
                realWriter.ensureNewLine();
                realWriter.forceNewLine();
                int startIndex = realWriter.length();

                realWriter.visitChildren(typedObj);
                // The level is set between the start index and the closing call, which uses that
                // start index.
                CoreProps.HEADING_LEVEL.set(realWriter.renderProps(), Integer.valueOf(typedObj.getLevel()));

                realWriter.setSpansForNodeOptional(typedObj, startIndex);
                if (realWriter.hasNext(typedObj)) {
                    realWriter.ensureNewLine();
                    realWriter.forceNewLine();
                }
            }
        };
        builder.on(Heading.class, binder);
    }
}

// Stand-in for Mixin's transformer: weaves @Inject handlers into compiled target classes at build time.
package org.spongepowered.asm.mixin.transformer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Handle;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.MultiANewArrayInsnNode;
import org.objectweb.asm.tree.TryCatchBlockNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class MixinWeaver implements Opcodes {
	private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
	private static final String SHADOW = "Lorg/spongepowered/asm/mixin/Shadow;";
	private static final String INJECT = "Lorg/spongepowered/asm/mixin/injection/Inject;";
	private static final String CI = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
	private static final String CIR = "org/spongepowered/asm/mixin/injection/callback/CallbackInfoReturnable";

	private final Path dir;
	private final ClassLoader loader;

	private MixinWeaver(Path dir, ClassLoader loader) {
		this.dir = dir;
		this.loader = loader;
	}

	// args[0]: the classes directory (Maven's target/classes), woven in place; args[1]: the mixin configurations, comma-separated
	// as in the jar manifest's MixinConfigs entry, by which Forge finds them
	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			throw new IllegalArgumentException("usage: MixinWeaver <classes directory> <mixin configs>");
		}
		Path dir = Paths.get(args[0]);
		if (!Files.isDirectory(dir)) {
			throw new IllegalArgumentException("not a directory: " + dir);
		}
		// Classes dir plus the current classpath, over the loader that loaded the weaver (exec:java's project loader)
		List<URL> urls = new ArrayList<>();
		urls.add(dir.toUri().toURL());
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
			if (!entry.isEmpty()) {
				urls.add(Paths.get(entry).toUri().toURL());
			}
		}
		try (URLClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), MixinWeaver.class.getClassLoader())) {
			new MixinWeaver(dir, loader).run(args[1].split(","));
		}
	}

	private void run(String[] configs) throws IOException {
		for (String config : configs) {
			for (String mixin : readConfig(dir.resolve(config.trim()))) {
				weaveMixin(mixin);
			}
		}
	}

	// Mixin class names from "package" plus the "mixins" and "client" arrays
	private static List<String> readConfig(Path config) throws IOException {
		JsonObject root;
		try (Reader reader = Files.newBufferedReader(config, StandardCharsets.UTF_8)) {
			root = JsonParser.parseReader(reader).getAsJsonObject();
		}
		String pkg = root.has("package") ? root.get("package").getAsString() : "";
		List<String> names = new ArrayList<>();
		// Only the "mixins" and "client" lists are read, so the classes in a config's "server"
		// list are never woven here, whereas Mixin also applies the "server" list when running on
		// a dedicated server.
		for (String key : new String[] { "mixins", "client" }) {
			JsonElement list = root.get(key);
			if (list != null && list.isJsonArray()) {
				for (JsonElement name : list.getAsJsonArray()) {
					names.add(pkg.isEmpty() ? name.getAsString() : pkg + "." + name.getAsString());
				}
			}
		}
		return names;
	}

	private Path classFile(String internalName) {
		return dir.resolve(internalName + ".class");
	}

	private void weaveMixin(String mixinName) throws IOException {
		Path file = classFile(mixinName.replace('.', '/'));
		if (!Files.isRegularFile(file)) {
			return; // not compiled (yet)
		}
		byte[] mixinBytes = Files.readAllBytes(file);
		ClassNode info = read(mixinBytes);
		AnnotationNode mixinAnn = find(info.visibleAnnotations, info.invisibleAnnotations, MIXIN);
		if (mixinAnn == null) {
			throw new IllegalStateException(mixinName + " has no @Mixin annotation");
		}
		List<Type> targets = value(mixinAnn, "value");
		if (targets == null) {
			return;
		}
		for (Type targetType : targets) {
			Path targetFile = classFile(targetType.getInternalName());
			if (!Files.isRegularFile(targetFile)) {
				System.out.println("mixin: target " + targetType.getClassName() + " of " + mixinName + " is not in " + dir + ", skipped");
				continue;
			}
			ClassNode target = read(Files.readAllBytes(targetFile));
			// A fresh copy per target: its members are moved into the target
			ClassNode mixin = read(mixinBytes);
			if (weave(mixin, target)) {
				Files.write(targetFile, write(target));
				System.out.println("mixin: woven " + mixinName + " into " + targetType.getClassName());
			}
		}
	}

	// Moves the mixin's members into the target; false when there is nothing to do
	private boolean weave(ClassNode mixin, ClassNode target) {
		String simple = mixin.name.substring(mixin.name.lastIndexOf('/') + 1);
		String prefix = "mixin$" + simple + "$";
		String where = mixin.name.replace('/', '.') + " -> " + target.name.replace('/', '.');

		// Handler -> its @Inject (kept here, the copies lose their mixin annotations)
		Map<MethodNode, AnnotationNode> handlers = new IdentityHashMap<>();
		for (MethodNode m : mixin.methods) {
			AnnotationNode inject = find(m.visibleAnnotations, m.invisibleAnnotations, INJECT);
			if (inject != null) {
				handlers.put(m, inject);
			}
		}
		if (handlers.isEmpty()) {
			System.out.println("mixin: " + mixin.name.replace('/', '.') + " has no @Inject handlers, skipped");
			return false;
		}
		// Idempotent: a target that already carries the handler copies is left alone
		for (MethodNode h : handlers.keySet()) {
			for (MethodNode m : target.methods) {
				if (m.name.equals(prefix + h.name)) {
					System.out.println("mixin: " + where + " already woven, skipped");
					return false;
				}
			}
		}
		if ((target.access & ACC_INTERFACE) != 0) {
			throw new IllegalStateException(where + ": interface targets are not supported");
		}

		// Fields: copied, renamed when the target has one of the same name
		Set<String> fieldTaken = new HashSet<>();
		target.fields.forEach(f -> fieldTaken.add(f.name));
		Map<String, String> fieldNames = new HashMap<>();
		List<FieldNode> newFields = new ArrayList<>();
		for (FieldNode f : mixin.fields) {
			String name = fieldTaken.contains(f.name) ? free(fieldTaken, prefix + f.name) : f.name;
			fieldTaken.add(name);
			fieldNames.put(f.name, name);
			f.name = name;
			newFields.add(f);
		}

		// Methods: handlers get a prefixed name; other concrete non-shadow methods keep theirs unless taken
		Set<String> methodTaken = new HashSet<>();
		target.methods.forEach(m -> methodTaken.add(m.name + m.desc));
		Map<String, String> methodNames = new HashMap<>();
		Set<String> privateInstance = new HashSet<>();
		List<MethodNode> newMethods = new ArrayList<>();
		MethodNode mixinClinit = null;
		for (MethodNode m : mixin.methods) {
			if (m.name.equals("<clinit>")) {
				mixinClinit = m;
				continue;
			}
			if (m.name.equals("<init>") || (m.access & (ACC_ABSTRACT | ACC_NATIVE)) != 0
					|| find(m.visibleAnnotations, m.invisibleAnnotations, SHADOW) != null) {
				continue;
			}
			String desc = mapDesc(m.desc, mixin.name, target.name);
			String name;
			if (handlers.containsKey(m)) {
				name = prefix + m.name;
				m.access = (m.access & ~(ACC_PUBLIC | ACC_PROTECTED)) | ACC_PRIVATE | ACC_SYNTHETIC;
			} else {
				name = m.name;
				// When the target already has a method with the same name and descriptor, this
				// stub keeps the target's method and adds the mixin's under a prefixed name, while
				// Mixin replaces the target's method with the mixin's one.
				if (methodTaken.contains(name + desc)) {
					String base = prefix + m.name;
					name = base;
					for (int i = 1; methodTaken.contains(name + desc); i++) {
						name = base + "$" + i;
					}
				}
			}
			methodTaken.add(name + desc);
			methodNames.put(m.name + m.desc, name);
			if ((m.access & (ACC_PRIVATE | ACC_STATIC)) == ACC_PRIVATE) {
				privateInstance.add(name + desc);
			}
			newMethods.add(m);
		}

		// Rewrite mixin references to the target, then move the members over
		Remap remap = new Remap(mixin.name, target.name, fieldNames, methodNames, privateInstance);
		for (FieldNode f : newFields) {
			f.desc = remap.desc(f.desc);
			f.signature = remap.desc(f.signature);
			f.visibleAnnotations = strip(f.visibleAnnotations);
			f.invisibleAnnotations = strip(f.invisibleAnnotations);
			target.fields.add(f);
		}
		for (MethodNode m : newMethods) {
			remap.method(m);
			m.name = methodNames.get(m.name + m.desc);
			m.desc = remap.desc(m.desc);
			m.signature = remap.desc(m.signature);
			m.visibleAnnotations = strip(m.visibleAnnotations);
			m.invisibleAnnotations = strip(m.invisibleAnnotations);
			target.methods.add(m);
		}
		if (mixinClinit != null) {
			remap.method(mixinClinit);
			appendClinit(target, mixinClinit);
		}
		if ((target.version & 0xFFFF) < (mixin.version & 0xFFFF)) {
			target.version = mixin.version; // copied code may rely on the newer class format (nestmates, indy)
		}

		// Injection calls, in declaration order
		Map<MethodNode, LabelNode> heads = new IdentityHashMap<>();
		for (MethodNode h : newMethods) {
			AnnotationNode inject = handlers.get(h);
			if (inject == null) {
				continue;
			}
			List<String> selectors = value(inject, "method");
			List<AnnotationNode> ats = value(inject, "at");
			Boolean cancellable = value(inject, "cancellable");
			if (selectors == null || ats == null) {
				throw new IllegalStateException(where + ": @Inject on " + h.name + " needs method and at");
			}
			for (String selector : selectors) {
				for (AnnotationNode at : ats) {
					String point = value(at, "value");
					inject(target, h, selector, point, cancellable != null && cancellable, heads, where);
				}
			}
		}
		return true;
	}

	// One call from target method `selector` into handler copy `h` (already renamed and moved)
	private static void inject(ClassNode target, MethodNode h, String selector, String point, boolean cancellable,
			Map<MethodNode, LabelNode> heads, String where) {
		String what = where + ": " + h.name + " @ " + selector;
		Type[] hArgs = Type.getArgumentTypes(h.desc);
		int cb = -1;
		for (int i = 0; i < hArgs.length; i++) {
			String n = hArgs[i].getSort() == Type.OBJECT ? hArgs[i].getInternalName() : "";
			if (n.equals(CI) || n.equals(CIR)) {
				cb = i;
				break;
			}
		}
		if (cb < 0) {
			throw new IllegalStateException(what + ": handler has no CallbackInfo parameter");
		}
		// Handlers must end with the CallbackInfo here, so captured locals are refused; Mixin can
		// pass the target method's local variables to a handler when the @Inject asks for local
		// capture.
		if (cb != hArgs.length - 1) {
			throw new IllegalStateException(what + ": parameters after the CallbackInfo (local capture) are not supported");
		}
		if (Type.getReturnType(h.desc).getSort() != Type.VOID) {
			throw new IllegalStateException(what + ": handler must return void");
		}
		MethodNode tm = findTarget(target, selector, Arrays.copyOf(hArgs, cb), what);
		Type ret = Type.getReturnType(tm.desc);
		boolean returnable = ret.getSort() != Type.VOID;
		String cbType = returnable ? CIR : CI;
		if (!hArgs[cb].getInternalName().equals(cbType)) {
			throw new IllegalStateException(what + ": handler must take " + cbType.substring(cbType.lastIndexOf('/') + 1));
		}
		boolean handlerStatic = (h.access & ACC_STATIC) != 0;
		boolean targetStatic = (tm.access & ACC_STATIC) != 0;
		if (!handlerStatic && targetStatic) {
			throw new IllegalStateException(what + ": instance handler for a static method");
		}
		// Constructors and static initialisers are refused here, while Mixin can inject into a
		// constructor, for example at RETURN or TAIL.
		if (tm.name.startsWith("<") || (tm.access & (ACC_ABSTRACT | ACC_NATIVE)) != 0) {
			throw new IllegalStateException(what + ": cannot inject into " + tm.name);
		}

		// Where the call goes
		AbstractInsnNode anchor;
		boolean tail = "TAIL".equals(point);
		if ("HEAD".equals(point)) {
			// Shared marker before the original code keeps several HEAD calls in declaration order
			anchor = heads.computeIfAbsent(tm, m -> {
				LabelNode start = new LabelNode();
				m.instructions.insert(start);
				return start;
			});
		} else if (tail) {
			anchor = null;
			for (AbstractInsnNode insn = tm.instructions.getLast(); insn != null; insn = insn.getPrevious()) {
				if (insn.getOpcode() >= IRETURN && insn.getOpcode() <= RETURN) {
					anchor = insn;
					break;
				}
			}
			if (anchor == null) {
				throw new IllegalStateException(what + ": target has no return");
			}
		} else {
			// Only HEAD and TAIL are woven here; Mixin also supports other injection points, such
			// as RETURN, INVOKE and FIELD.
			throw new IllegalStateException(what + ": unsupported @At(\"" + point + "\"), only HEAD and TAIL");
		}

		InsnList code = new InsnList();
		int stash = -1;
		if (returnable && tail) {
			// TAIL of a non-void method: keep the value being returned aside
			stash = tm.maxLocals;
			tm.maxLocals += ret.getSize();
			code.add(new VarInsnNode(ret.getOpcode(ISTORE), stash));
		}
		int ci = tm.maxLocals++;
		code.add(new TypeInsnNode(NEW, cbType));
		code.add(new InsnNode(DUP));
		code.add(new LdcInsnNode(tm.name));
		code.add(new InsnNode(cancellable ? ICONST_1 : ICONST_0));
		code.add(new MethodInsnNode(INVOKESPECIAL, cbType, "<init>", "(Ljava/lang/String;Z)V", false));
		code.add(new VarInsnNode(ASTORE, ci));
		if (!handlerStatic) {
			code.add(new VarInsnNode(ALOAD, 0));
		}
		if (cb > 0) {
			int slot = targetStatic ? 0 : 1;
			for (Type arg : Type.getArgumentTypes(tm.desc)) {
				code.add(new VarInsnNode(arg.getOpcode(ILOAD), slot));
				slot += arg.getSize();
			}
		}
		code.add(new VarInsnNode(ALOAD, ci));
		code.add(new MethodInsnNode(handlerStatic ? INVOKESTATIC : INVOKESPECIAL, target.name, h.name, h.desc, false));
		if (cancellable) {
			LabelNode go = new LabelNode();
			code.add(new VarInsnNode(ALOAD, ci));
			code.add(new MethodInsnNode(INVOKEVIRTUAL, CI, "isCancelled", "()Z", false));
			code.add(new JumpInsnNode(IFEQ, go));
			if (returnable) {
				code.add(new VarInsnNode(ALOAD, ci));
				unbox(code, ret);
			}
			code.add(new InsnNode(ret.getOpcode(IRETURN)));
			code.add(go);
		}
		if (stash >= 0) {
			code.add(new VarInsnNode(ret.getOpcode(ILOAD), stash));
		}
		tm.instructions.insertBefore(anchor, code);
	}

	// The callback's return value as the target's return type
	private static void unbox(InsnList code, Type ret) {
		String suffix;
		switch (ret.getSort()) {
			case Type.BOOLEAN: suffix = "Z"; break;
			case Type.CHAR: suffix = "C"; break;
			case Type.BYTE: suffix = "B"; break;
			case Type.SHORT: suffix = "S"; break;
			case Type.INT: suffix = "I"; break;
			case Type.LONG: suffix = "J"; break;
			case Type.FLOAT: suffix = "F"; break;
			case Type.DOUBLE: suffix = "D"; break;
			default:
				code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue", "()Ljava/lang/Object;", false));
				if (!ret.getInternalName().equals("java/lang/Object")) {
					code.add(new TypeInsnNode(CHECKCAST, ret.getInternalName()));
				}
				return;
		}
		code.add(new MethodInsnNode(INVOKEVIRTUAL, CIR, "getReturnValue" + suffix, "()" + suffix, false));
	}

	// Target method by name (or name+descriptor); when the handler takes arguments they must match the target's
	private static MethodNode findTarget(ClassNode target, String selector, Type[] args, String what) {
		String name = selector;
		String desc = null;
		int paren = selector.indexOf('(');
		if (paren >= 0) {
			name = selector.substring(0, paren);
			desc = selector.substring(paren);
		}
		List<MethodNode> found = new ArrayList<>();
		for (MethodNode m : target.methods) {
			if (m.name.equals(name) && (desc == null || m.desc.equals(desc))
					&& (args.length == 0 || Arrays.equals(Type.getArgumentTypes(m.desc), args))) {
				found.add(m);
			}
		}
		if (found.size() > 1) {
			found.removeIf(m -> (m.access & ACC_BRIDGE) != 0);
		}
		if (found.isEmpty()) {
			throw new IllegalStateException(what + ": no matching method in the target");
		}
		if (found.size() > 1) {
			throw new IllegalStateException(what + ": ambiguous, give the handler the target's parameters");
		}
		return found.get(0);
	}

	// Appends the mixin's static initialiser (minus its return) before each return of the target's
	private static void appendClinit(ClassNode target, MethodNode mixinClinit) {
		MethodNode clinit = null;
		for (MethodNode m : target.methods) {
			if (m.name.equals("<clinit>")) {
				clinit = m;
			}
		}
		if (clinit == null) {
			clinit = new MethodNode(ACC_STATIC, "<clinit>", "()V", null, null);
			clinit.instructions.add(new InsnNode(RETURN));
			target.methods.add(clinit);
		}
		List<AbstractInsnNode> returns = new ArrayList<>();
		for (AbstractInsnNode insn : clinit.instructions.toArray()) {
			if (insn.getOpcode() == RETURN) {
				returns.add(insn);
			}
		}
		for (AbstractInsnNode ret : returns) {
			Map<LabelNode, LabelNode> labels = new HashMap<>();
			for (AbstractInsnNode insn : mixinClinit.instructions.toArray()) {
				if (insn instanceof LabelNode) {
					labels.put((LabelNode) insn, new LabelNode());
				}
			}
			LabelNode end = new LabelNode();
			InsnList code = new InsnList();
			for (AbstractInsnNode insn : mixinClinit.instructions.toArray()) {
				code.add(insn.getOpcode() == RETURN ? new JumpInsnNode(GOTO, end) : insn.clone(labels));
			}
			code.add(end);
			clinit.instructions.insertBefore(ret, code);
			// Inner handlers first
			for (int i = mixinClinit.tryCatchBlocks.size() - 1; i >= 0; i--) {
				TryCatchBlockNode t = mixinClinit.tryCatchBlocks.get(i);
				clinit.tryCatchBlocks.add(0, new TryCatchBlockNode(labels.get(t.start), labels.get(t.end), labels.get(t.handler), t.type));
			}
		}
		clinit.maxLocals = Math.max(clinit.maxLocals, mixinClinit.maxLocals);
	}

	// Rewrites references to the mixin class into references to the target
	private static final class Remap {
		final String mixin;
		final String target;
		final Map<String, String> fieldNames;
		final Map<String, String> methodNames;
		final Set<String> privateInstance;

		Remap(String mixin, String target, Map<String, String> fieldNames, Map<String, String> methodNames, Set<String> privateInstance) {
			this.mixin = mixin;
			this.target = target;
			this.fieldNames = fieldNames;
			this.methodNames = methodNames;
			this.privateInstance = privateInstance;
		}

		String desc(String s) {
			return mapDesc(s, mixin, target);
		}

		String owner(String s) {
			return s.equals(mixin) ? target : s.startsWith("[") ? desc(s) : s;
		}

		Object constant(Object c) {
			if (c instanceof Type) {
				Type t = (Type) c;
				return t.getSort() == Type.METHOD ? Type.getMethodType(desc(t.getDescriptor())) : Type.getType(desc(t.getDescriptor()));
			}
			if (c instanceof Handle) {
				Handle h = (Handle) c;
				String name = h.getName();
				if (h.getOwner().equals(mixin)) {
					name = h.getTag() <= H_PUTSTATIC ? fieldNames.getOrDefault(name, name) : methodNames.getOrDefault(name + h.getDesc(), name);
				}
				return new Handle(h.getTag(), owner(h.getOwner()), name, desc(h.getDesc()), h.isInterface());
			}
			return c;
		}

		void method(MethodNode m) {
			for (AbstractInsnNode insn : m.instructions.toArray()) {
				if (insn instanceof FieldInsnNode) {
					FieldInsnNode f = (FieldInsnNode) insn;
					if (f.owner.equals(mixin)) {
						f.name = fieldNames.getOrDefault(f.name, f.name);
					}
					f.owner = owner(f.owner);
					f.desc = desc(f.desc);
				} else if (insn instanceof MethodInsnNode) {
					MethodInsnNode mi = (MethodInsnNode) insn;
					if (mi.owner.equals(mixin)) {
						// @Shadow and other unknown members keep their name: the target's own member
						mi.name = methodNames.getOrDefault(mi.name + mi.desc, mi.name);
					}
					mi.owner = owner(mi.owner);
					mi.desc = desc(mi.desc);
					if (mi.getOpcode() == INVOKEVIRTUAL && mi.owner.equals(target) && privateInstance.contains(mi.name + mi.desc)) {
						mi.setOpcode(INVOKESPECIAL);
					}
				} else if (insn instanceof TypeInsnNode) {
					TypeInsnNode t = (TypeInsnNode) insn;
					t.desc = owner(t.desc);
				} else if (insn instanceof LdcInsnNode) {
					LdcInsnNode l = (LdcInsnNode) insn;
					l.cst = constant(l.cst);
				} else if (insn instanceof InvokeDynamicInsnNode) {
					InvokeDynamicInsnNode d = (InvokeDynamicInsnNode) insn;
					d.desc = desc(d.desc);
					d.bsm = (Handle) constant(d.bsm);
					for (int i = 0; i < d.bsmArgs.length; i++) {
						d.bsmArgs[i] = constant(d.bsmArgs[i]);
					}
				} else if (insn instanceof MultiANewArrayInsnNode) {
					MultiANewArrayInsnNode a = (MultiANewArrayInsnNode) insn;
					a.desc = desc(a.desc);
				}
			}
			for (TryCatchBlockNode t : m.tryCatchBlocks) {
				if (t.type != null) {
					t.type = owner(t.type);
				}
			}
			if (m.localVariables != null) {
				for (LocalVariableNode v : m.localVariables) {
					v.desc = desc(v.desc);
					v.signature = desc(v.signature);
				}
			}
		}
	}

	private static String mapDesc(String s, String mixin, String target) {
		return s == null ? null : s.replace("L" + mixin + ";", "L" + target + ";");
	}

	private static String free(Set<String> taken, String base) {
		String name = base;
		for (int i = 1; taken.contains(name); i++) {
			name = base + "$" + i;
		}
		return name;
	}

	// Drops the mixin's own annotations from copied members
	private static List<AnnotationNode> strip(List<AnnotationNode> list) {
		if (list != null) {
			list.removeIf(a -> a.desc.startsWith("Lorg/spongepowered/asm/mixin/"));
		}
		return list;
	}

	private static AnnotationNode find(List<AnnotationNode> visible, List<AnnotationNode> invisible, String desc) {
		for (List<AnnotationNode> list : Arrays.asList(visible, invisible)) {
			if (list != null) {
				for (AnnotationNode a : list) {
					if (a.desc.equals(desc)) {
						return a;
					}
				}
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private static <T> T value(AnnotationNode a, String name) {
		if (a.values != null) {
			for (int i = 0; i < a.values.size(); i += 2) {
				if (a.values.get(i).equals(name)) {
					return (T) a.values.get(i + 1);
				}
			}
		}
		return null;
	}

	private static ClassNode read(byte[] bytes) {
		ClassNode node = new ClassNode();
		// Frames are recomputed on write
		new ClassReader(bytes).accept(node, ClassReader.SKIP_FRAMES);
		return node;
	}

	private byte[] write(ClassNode node) {
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
			@Override
			protected ClassLoader getClassLoader() {
				return loader;
			}

			@Override
			protected String getCommonSuperClass(String type1, String type2) {
				try {
					Class<?> a = Class.forName(type1.replace('/', '.'), false, loader);
					Class<?> b = Class.forName(type2.replace('/', '.'), false, loader);
					if (a.isAssignableFrom(b)) {
						return type1;
					}
					if (b.isAssignableFrom(a)) {
						return type2;
					}
					if (a.isInterface() || b.isInterface()) {
						return "java/lang/Object";
					}
					do {
						a = a.getSuperclass();
					} while (!a.isAssignableFrom(b));
					return a.getName().replace('.', '/');
				} catch (Throwable e) {
					return "java/lang/Object";
				}
			}
		};
		node.accept(writer);
		return writer.toByteArray();
	}
}
